import static org.junit.jupiter.api.Assertions.*;

import java.awt.Button;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

// Each job of the applet, started through the browser's stand-in as the README starts it.
class VisionTest
 {
 Vision v;

 @AfterEach void ferme() throws Exception {EventQueue.invokeAndWait(() -> ((Frame)v.getParent()).dispose());}

 void ouvre(String... args) throws Exception {v=Navigateur.ouvre(args);}

 void clic(Button b) throws Exception
   {EventQueue.invokeAndWait(() -> b.dispatchEvent(new ActionEvent(b,ActionEvent.ACTION_PERFORMED,b.getLabel())));}

 void souris(int id, int x, int y) throws Exception
   {EventQueue.invokeAndWait(() -> v.dispatchEvent(new MouseEvent(v,id,0,0,x,y,1,false)));}

 // presses at (x,y), drags to (x1,y1) and releases there
 void glisse(int x, int y, int x1, int y1) throws Exception
   {souris(MouseEvent.MOUSE_PRESSED,x,y); souris(MouseEvent.MOUSE_DRAGGED,x1,y1); souris(MouseEvent.MOUSE_RELEASED,x1,y1);}

 void coche(boolean b) throws Exception
   {EventQueue.invokeAndWait(() -> {v.cb.setState(b);
     v.cb.dispatchEvent(new ItemEvent(v.cb,ItemEvent.ITEM_STATE_CHANGED,v.cb,b? ItemEvent.SELECTED: ItemEvent.DESELECTED));});}

 BufferedImage peint() throws Exception
   {BufferedImage im=new BufferedImage(v.Xmax,v.Ymax,BufferedImage.TYPE_INT_RGB);
   EventQueue.invokeAndWait(() -> v.paint(im.getGraphics()));
   return im;}

 // left end of both sliders' tracks, as init places them
 int x0() {return (v.Xmax-v.lmol)/2-25;}

 double retine() {return v.f[5].getXc()+v.R5-6;}

 @Test void demarre() throws Exception
   {ouvre();
   assertEquals("L'oeil normal",v.titre.getText());
   assertTrue(v.pp>0 && v.pr>v.pp);
   BufferedImage im=peint();
   // the offscreen image reached the screen's graphics: the schema's background is there
   assertEquals(v.col.getRGB(),im.getRGB(2,2));
   }

 @Test void lesTroisYeux() throws Exception
   {ouvre();
   double pp=v.pp, pr=v.pr;
   clic(v.myope);
   assertEquals("L'oeil myope",v.titre.getText());
   assertTrue(v.pr<pr/5);
   assertEquals(30,v.dec);
   clic(v.hyper);
   assertEquals("L'oeil hypermétrope",v.titre.getText());
   assertTrue(v.pp>pp);
   clic(v.norm);
   assertEquals("L'oeil normal",v.titre.getText());
   assertEquals(0.92*v.R5,v.Rc,1e-9);
   assertEquals(pp,v.pp,1e-6); assertEquals(pr,v.pr,1e-6);
   }

 @Test void lunettes() throws Exception
   {ouvre();
   // on a normal eye the glasses have no power
   double pp0=v.pp;
   clic(v.correct);
   assertEquals("L'oeil normal",v.titre.getText());
   assertEquals(pp0,v.pp,1e-6);
   clic(v.correct);
   clic(v.myope); double pr=v.pr;
   clic(v.correct);
   assertEquals("L'oeil myope corrigé",v.titre.getText());
   assertEquals(1.25,v.n[1]);
   assertTrue(v.pr>pr);
   peint();
   clic(v.correct);
   assertEquals("L'oeil myope",v.titre.getText());
   assertEquals(pr,v.pr,1e-6);
   clic(v.hyper); double pp=v.pp;
   clic(v.correct);
   assertEquals("L'oeil hypermétrope corrigé",v.titre.getText());
   assertTrue(v.pp<pp);
   }

 @Test void distanceObjet() throws Exception
   {ouvre();
   int x0=x0(), y=v.disc[0].getY();
   // from 10^4 at the left end to 10 at the right end, where a drag past it stops
   double x5=v.X[5];
   glisse(v.disc[0].getX(),y,v.Xmax,y);
   assertEquals(v.f[5].getXc()-3*v.R5-10,v.X[0],1e-9);
   peint();
   assertTrue(v.X[5]>x5+10);
   // dragged past the left end, the knob stops at 10^4
   glisse(x0+v.lmol,y,x0-v.Rm+1,y);
   assertEquals(v.f[5].getXc()-3*v.R5-1e4,v.X[0],1e-6);
   }

 @Test void accommodation() throws Exception
   {ouvre();
   int x0=x0(), y=v.disc[1].getY();
   glisse(v.disc[1].getX(),y,x0+v.lmol/2,y);
   assertEquals(1/(1/v.Rc+0.5/v.pb),v.R,1e-9);
   // dragged past the left end: the most curved lens
   glisse(x0+v.lmol/2,y,x0-v.Rm+1,y);
   assertEquals(1/(1/v.Rc+1/v.pb),v.R,1e-9);
   }

 @Test void accommodationAutomatique() throws Exception
   {ouvre();
   int x0=x0(), y=v.disc[0].getY();
   coche(true);
   // an object at 10^3, inside the range: the image comes onto the retina, no warning
   glisse(v.disc[0].getX(),y,x0+v.lmol/3,y);
   int ax=(v.Xmax-v.fm.stringWidth("Accommodation impossible"))/2-17, ay=2*v.Ymax/3-47;
   peint();
   assertEquals(retine(),v.X[5],0.5);
   assertNotEquals(0xffffffff,((BufferedImage)v.workspace).getRGB(ax,ay));
   // nearer than P.P: the lens can't bring it onto the retina, and the warning is drawn
   glisse(x0+v.lmol/3,y,x0+v.lmol,y);
   assertTrue(v.f[5].getXc()-v.X[0]<v.pp);
   peint();
   assertTrue(Math.abs(v.X[5]-retine())>1);
   assertEquals(0xffffffff,((BufferedImage)v.workspace).getRGB(ax,ay));
   // Presbytie: pb grows and P.P moves away
   double pp=v.pp; int y1=v.disc[1].getY();
   glisse(v.disc[1].getX(),y1,x0+v.lmol/2,y1);
   assertEquals(v.pb0-1+100,v.pb,1e-6);
   assertTrue(v.pp>pp);
   // unticked: the lens stays, the slider matches it
   glisse(x0+v.lmol,y,x0+v.lmol/3,y);
   peint(); double r=v.R;
   coche(false);
   assertEquals(v.pb0,v.pb);
   // to within one pixel of the slider, 1/(lmol*pb) in 1/R
   assertEquals(1/r,1/v.R,1/(v.lmol*v.pb));
   }

 @Test void pupille() throws Exception
   {ouvre();
   int x=v.mol.getX(), y=v.Ymax/2+60;
   glisse(x,y,x,0);
   assertEquals(6,v.mol.getPos());
   assertEquals(0.6*v.R5,v.pup,1e-9);
   glisse(x,y,x,v.Ymax);
   assertEquals(1,v.mol.getPos());
   assertEquals(0.1*v.R5,v.pup,1e-9);
   }

 @Test void deplaceSchema() throws Exception
   {ouvre();
   int x5=v.X5; double xc=v.f[5].getXc();
   glisse(v.Xmax/2,v.Ye,v.Xmax/2-100,v.Ye);
   assertEquals(x5-100,v.X5);
   assertEquals(xc-100,v.f[5].getXc(),1e-9);
   glisse(v.Xmax/2,v.Ye,-5*v.Xmax,v.Ye);
   assertEquals(0,v.X5);
   glisse(0,v.Ye,5*v.Xmax,v.Ye);
   assertEquals(2*v.Xmax,v.X5);
   }

 @Test void pageAuteur() throws Exception
   {ouvre("choix=N");
   PrintStream sortie=System.out;
   ByteArrayOutputStream lu=new ByteArrayOutputStream();
   System.setOut(new PrintStream(lu));
   try {clic(v.signature);} finally {System.setOut(sortie);}
   assertEquals("http://www.applets-optique.example/java/accueil.htm _blank",lu.toString().trim());
   ferme();
   ouvre();
   assertNull(v.signature);
   }
 }
