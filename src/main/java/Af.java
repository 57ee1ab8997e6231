/**
 * Formats a double as text with prec significant digits, turning values of magnitude at least 1000
 * or below 0.01 into a mantissa plus a power-of-ten suffix; afVal and nbD follow the same steps,
 * with afVal putting a space before the suffix and also stripping trailing zeros from small
 * numbers.
 */
class Af  // pour transformer un r\195l en cha\206ne de caract\133res
{
  static String afVal(double x,int prec) 
    {String a = String.valueOf(x);
    String b="";
    int p=0,k=0,pp;
    if (x!=0){ 
	p=(int)Math.floor(log(Math.abs(x)));
	if ((Math.abs(x)>=1000)||(Math.abs(x)<.01)) {x=x/p10(p);a=x+" e"+p;}
	}
	// Splits off any exponent part, whether added above or produced by String.valueOf, so that
	// only the mantissa is rounded; for 12345 with prec 3, a becomes "1.2345 " and b " e4", giving
	// "1.23 e4".
	for (int i=0;i<a.length();i++) if ((a.charAt(i)=='E')||(a.charAt(i)=='e'))
	  {b=" "+a.substring(i);a=a.substring(0,i);x=Double.valueOf(a).doubleValue();break;}
    if (x!=0) p=(int)Math.floor(log(Math.abs(x)));
    // Rounds to prec significant digits by scaling with 10^(prec-1-p); for mantissa 1.2345 and
    // prec 3, pp is 2, so 123.45 rounds to 123 and back to 1.23.
    pp=(prec-1-p);x=Math.round(x*p10(pp))/p10(pp);a=String.valueOf(x);
    k= (x<0)?(Math.abs(p)+1):Math.abs(p);
    pp=(x<0)? (prec+1):prec;
	    if((p>=0)&&(p<prec-1)&&(pp+1<a.length())) a=a.substring(0,pp+1);
    else if((p<0)&&(prec+k+1<a.length())) a=a.substring(0,prec+k+1);
    if ((a.charAt(a.length()-2)=='.')&&(a.charAt(a.length()-1)=='0')) a=a.substring(0,a.length()-2);
    else if((a.charAt(a.length()-1)=='.')) a=a.substring(0,a.length()-1);
    while((p<0)&&(a.charAt(a.length()-1)=='0')) a=a.substring(0,a.length()-1);
    return a+b;
    }

  static double log(double x)
    {return Math.log10(x);}

 static String nbD(double x,int prec) 
    {String a = String.valueOf(x),b="";
    int p=0,k=0,pp;
    if (x!=0){
	p=(int)Math.floor(log(Math.abs(x)));
	if ((Math.abs(x)>=1000)||(Math.abs(x)<.01)) {x=x/p10(p);a=x+"e"+p;}
	}
	for (int i=0;i<a.length();i++) if ((a.charAt(i)=='E')||(a.charAt(i)=='e'))
	  {b=a.substring(i);a=a.substring(0,i);x=Double.valueOf(a).doubleValue();break;}
    if (x!=0) p=(int)Math.floor(log(Math.abs(x)));
    pp=prec-1-p;x=Math.round(x*p10(pp))/p10(pp);a=String.valueOf(x);
    k= (x<0)?(Math.abs(p)+1):Math.abs(p);
    pp=(x<0)? (prec+1):prec;
	    if((p>=0)&&(p<prec-1)&&(pp+1<a.length())) a=a.substring(0,pp+1);
    else if((p<0)&&(prec+k+1<a.length())) a=a.substring(0,prec+k+1);
    if ((a.charAt(a.length()-2)=='.')&&(a.charAt(a.length()-1)=='0')) a=a.substring(0,a.length()-2);
    else if((a.charAt(a.length()-1)=='.')) a=a.substring(0,a.length()-1);
    return a+b;
    }
   static double p10(double x)
    { if (x>=0) return Math.pow(10,x); else return 1/Math.pow(10,-x); }
}
