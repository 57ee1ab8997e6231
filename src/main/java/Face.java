/*
 * Draws one curved face as a circular arc of half-height l about the line Y0 shared by all faces,
 * or as a vertical line; init derives the arc's centre, start angle and sweep from the edge
 * position, radius, side and shift, and every setter calls it again before dessine uses them.
 */
import java.awt.Color;
import java.awt.Graphics;

class Face  // CListe et ses montants
  {private final double pi=Math.PI;
    private int X0,l,gauche,num,dec=0;
    private double Xc,Xf,R,R0,ang,angc;
    private static int Y0;
  public Face (int x0,double r,int ll,int i,int c)  // construction
     {X0=x0;R=r;l=ll;gauche=i;num=c;
    	 R0=R;   	
    	 init();//e1: trous (pour pct),1:droite,0:gauche,5: d\202but,-1:questions
    }
  int deg(double r){return (int)Math.round(r*180/pi);}
  void dessine(Graphics g,boolean demasq)
  {int rr=rd(R);
	if (num==5) {g.setColor (Color.lightGray);
	g.fillArc(rd(Xc-R),rd(Y0-R),2*rr,2*rr,deg(ang),deg(angc));
	g.setColor (new Color(230,245,255));
	g.fillArc(rd(Xc-R+5),rd(Y0-R+5),2*rr-10,2*rr-10,deg(ang)-1,deg(angc)+2);
	g.setColor (Color.lightGray);
	g.fillRect(rd(Xc+0.94*R-3),rd(Y0-0.34*R),4,rd(0.68*R));}
    if (demasq&&(num==1)&&(dec!=0)){
    	g.setColor (new Color(230,245,255));
    	g.fillArc(rd(Xc-R),rd(Y0-R),2*rr,2*rr,deg(ang),deg(angc));
    }
    g.setColor (Color.black);
    if ((num>0)||(dec<=0))
      for (int i=0;i<2;i++) g.drawArc(rd(Xc-R+i),rd(Y0-rr+i),2*rr-2*i,2*rr-2*i
            ,deg(ang),deg(angc));
    else for (int i=0;i<2;i++) g.drawLine(X0-dec+i,Y0-l,X0-dec+i,Y0+l);
  
  }
  double getR(){return gauche*R;}
  int getSg(){return -gauche;}
  double getXc(){return Xc;}
  double getXf(){return Xf;}
  void init()// calcul de variables
    {int dd=dec;
    if(dd<0) dd=0;
    // l must not exceed R or asin yields NaN; for R=100, l=50, gauche=1 the arc starts at 150
    // degrees, sweeps 60, and its centre lies 86.6 right of X0.
    ang=pi/2*(1+gauche)-Math.asin(l/R);
    angc=2*Math.asin(l/R);
    Xc=X0+gauche*R*Math.cos(Math.asin(l/R))-dd;
    if (num==5) Xc+=2*R*Math.cos(Math.asin(l/R));
    Xf=Xc-gauche*R;
    if (num==5) {ang=(Math.asin(l/R)-pi);angc=2*pi-angc;}
    }
  int rd(double r){return (int)Math.round(r);}
  /**
   * A positive shift on a num 0 face makes its radius ten times R0, so the arc is much flatter.
   */
  void setDec(int i) {dec=i;R=R0;if ((dec>0)&&(num==0)) R=10*R0;init();}
  void setR(double d){R=d;init();}
  void setX(int i){X0=i;init();}
  static void setY(int i) {Y0=i;}
}
