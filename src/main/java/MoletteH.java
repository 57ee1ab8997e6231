/*
 * Draws a horizontal slider whose knob position x maps linearly onto the range jm..jM, with the
 * left end giving jM and the right end jm; setPos and getPos convert between value and position
 * and clamp to the track, and paint draws the track, either a percentage scale or three
 * logarithmic decades, then the knob. Track length and knob radius are static, so all sliders
 * share the values of the last one built.
 */
import java.awt.Color;
import java.awt.Graphics;

class MoletteH // curseur horizontal gradu\202
  { private int  x,y,x0,jm,jM,e;
    private static int longueur,R;
    private Color coul=Color.cyan,col=Color.black;
    private boolean etat;
    public MoletteH (int jm,int jM,int x0,int y,int r,int longueur,int e)
      {this.jm=jm;this.jM=jM;this.y=y;this.x0=x0;R=r;this.e=e;MoletteH.longueur=longueur;
      x=this.x0+this.e*MoletteH.longueur; } //e=0 \202chelle logarithmique sinon lin\202aire
    void echelle(Graphics g)
      {
       g.drawLine(x0,y,x0+longueur,y);
      for (int i=0;i<=10;i++)
	      {double pos=((double)i)*longueur/10;
	      if  (i%10==0) g.drawLine((int)(x0+pos),y-8,(int)(x0+pos),y+8);
	      else if (i==5) g.drawLine((int)(x0+pos),y-6,(int)(x0+pos),y+6);
	      else g.drawLine((int)(x0+pos),y-4,(int)(x0+pos),y+4);
    	  }
      g.setColor(col);
      for (int i=0;i<=10;i++)
    	  { double pos=((double)i)*longueur/10;
        // These labels use col from setCouleur, while the logarithmic labels stay black.
        if (i==0) g.drawString("100%",(int)(x0+pos)-2,y+R+15);
        else if (i==10) g.drawString("0%",(int)(x0+pos)-2,y+R+15);
        else if (i==5) g.drawString("50%",(int)(x0+pos)-2,y+R+15);
      }
    }
     void echelleLog(Graphics g,int es,int n)// \202chelle logarithmique es puissance, n=nbre de puissances, base d\202cimale
     {
       g.drawLine(x0,y,x0+longueur,y);
      for (int j=0;j<n;j++) for (int i=1;i<=10;i++)
	{double pos=longueur-(double)longueur/n*(es+log(i));
	if ((i==1)&&(es==0)){ g.drawLine((int)(x0+pos),y-8,(int)(x0+pos),y+8);
	g.drawString(Af.afVal((Math.pow(10,es+1)),1),(int)(x0+pos)-2,y+R+15);
	}
	if (i==10) 
	{ g.drawLine((int)(x0+pos),y-8,(int)(x0+pos),y+8);
	g.drawString(Af.afVal((Math.pow(10,es+2)),1),(int)(x0+pos)-10,y+R+15);
	}
	 else if (i%5==0) g.drawLine((int)(x0+pos),y-6,(int)(x0+pos),y+6);
	else g.drawLine((int)(x0+pos),y-4,(int)(x0+pos),y+4);
	}
    }
    public double getPos()
    {  double res=jm+((double)(x0+longueur)-x)*(jM-jm)/longueur;
       if (res>=jM) res=jM;
       return res; }
    
    public int getX() {return x;}
    public int getY() {return y;}
    double log(double u){return Math.log(u)/Math.log(10);}

   public void paint(Graphics g)
   {if (etat) coul=Color.green;else coul=Color.cyan;
	g.setColor(new Color(210,225,235));
	g.fillRoundRect(x0-R,y-R,longueur+2*R,2*R,2*R,2*R);
	g.setColor(Color.black);
        if (e==0) for (int ie=0;ie<3;ie++) echelleLog(g,ie,3);
        else echelle(g);
        g.setColor(coul);
	g.fillOval(x-R,y-R,2*R,2*R);
	g.setColor(Color.black);
	g.drawOval(x-R,y-R,2*R,2*R);
	g.setColor(Color.black);
	for (int i=0;i<2;i++) g.drawRoundRect(x0-R-i,y-R-i,longueur+
          2*R+2*i,2*R+2*i,2*R+2*i,2*R+2*i);
   }
  public void setCouleur(Color c){col=c;}
  public void setEtat(boolean b) {etat=b;}
    public void setPos(double z)
    {   x=(int)(x0+longueur*(1.-(z-jm)/(jM-jm))); 
	if (x<x0) x=x0;
        if (x>x0+longueur) x=x0+longueur; }

    public void setX(int i)
    {   x=i; 
	if (x<x0) x=x0;
        if (x>x0+longueur) x=x0+longueur; }
  }
