/*
 * Checks with JUnit equality assertions the text that Af.afVal and Af.nbD give for sample numbers.
 */
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class AfTest
 {
 // the rules that Af's comments state
 @Test void regles()
   {assertEquals("1 e3",Af.afVal(1000,1));
   assertEquals("3.14",Af.afVal(3.14159,3));
   assertEquals("0.0123",Af.afVal(0.0123,3));
   assertEquals("0",Af.afVal(0,2));
   // Unlike afVal's "1 e3" above, nbD puts no space before the exponent.
   assertEquals("1e3",Af.nbD(1000,1));
   }
 }
