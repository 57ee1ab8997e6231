import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;

class Molette // curseur vertical gradué
  { private int x,y,y0,jm,jM,longueur,R;
    private String nom;
    private boolean graduee;
    /**
     * Track at x from y0 down to y0+longueur: jM at the top, jm at the bottom. With b the whole
     * values are labelled.
     */
    public Molette (int jm,int jM,int x,int y0,int r,int longueur,String nom,boolean b)
      {this.jm=jm;this.jM=jM;this.x=x;this.y0=y0;R=r;this.longueur=longueur;this.nom=nom;graduee=b;
      y=y0; }
    public double getPos()
    {  return jm+((double)(y0+longueur)-y)*(jM-jm)/longueur; }

    public int getX() {return x;}

   public void paint(Graphics g,FontMetrics fm)
   {g.setColor(Color.black);
	g.drawLine(x,y0,x,y0+longueur);
	for (int j=jm;j<=jM;j++)
	  {int yj=y0+(jM-j)*longueur/(jM-jm);
	  g.drawLine(x-4,yj,x+4,yj);
	  if (graduee) {String s=Af.nbD(j,1); g.drawString(s,x-R-4-fm.stringWidth(s),yj+fm.getAscent()/2);}
	  }
	g.setColor(Color.cyan);
	g.fillOval(x-R,y-R,2*R,2*R);
	g.setColor(Color.black);
	g.drawOval(x-R,y-R,2*R,2*R);
	g.drawString(nom,x-fm.stringWidth(nom)/2,y+fm.getAscent()/2-1);
   }
    public void setPos(double z)
    {   setY((int)(y0+longueur*(jM-z)/(jM-jm))); }

    public void setY(int i)
    {   y=i;
	if (y<y0) y=y0;
        if (y>y0+longueur) y=y0+longueur; }
  }
