import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.net.MalformedURLException;
import java.net.URL;

public class Vision extends Applet implements ActionListener, ItemListener
 {
 // largeur et hauteur du schéma et ordonnée de l'axe optique
 int Xmax, Ymax, Ye, xa;

 // rayon de l'oeil en pixels, abscisse de la pupille et longueur des molettes horizontales
 int R5, X5, lmol;

 // rayon des molettes en pixels
 int Rm=13, numDisc=0, dec=0, correction=0,
     p=0;

 // rayon de courbure du cristallin au repos et rayon courant
 double Rc, R;

 // ouverture de la pupille, punctum proximum et punctum remotum
 double pup, pp, pr, pb=85, pb0=pb;
 boolean discSaisi=false, molSaisie=false, normal=true, automatique=false;

 Color couleur = new Color( 243,250,255 );
 Color col = new Color( 230,245,255 );
 Button signature, norm, hyper, myope, correct;
 Label titre;
 Checkbox cb;
 String choix="S";
 
 Image workspace;
 Graphics offscreen;
 Molette mol;

 // dioptres : verres correcteurs (0,1), cornée (2), cristallin (3,4), rétine (5)
 Face f[]=new Face[6];

 // places des images successives et indices des milieux
 double X[]=new double[6], Y[]=new double[6], n[]={1, 1, 1, 1.337, 1.45, 1.337};

 // coord. des points d'intersection d'un rayon avec les dioptres
 double Xf[]=new double[7], Yf[]=new double[7];
    
 // tableau des points extrémités 
 int X1[]=new int[16], Y1[]=new int[16];
	
 // Disques de réglage
 MoletteH disc[]=new MoletteH[2];
 FontMetrics fm;
  	
 void accommoder()
 // accommoder l'oeil de manière à ce que l'image en surface de la rétine
 // soit la plus nette possible
   {
   // on agit sur la valeur du rayon de courbure du cristallin jusqu'à obtenir l'image
   // sur la rétine
   while (Math.abs( (X[5]-f[5].getXc() )-R5+6 )>0.1 && R<=Rc && R>=1/(1/Rc+1/pb )) 
    {
	placeImages(1);
    // Each step changes 1/R by the gap between image and retinal target over 10000; an image
    // behind the target lowers R. The last step can leave R out of range: the faces then keep the
    // previous R and dessineSchema clamps R.
    R= 1/(1/R + (X[5]-f[5].getXc() - R5+6 )/10000 );
	if (R<=Rc && R>=1/(1/Rc+1/pb )) {f[3].setR(R); f[4].setR(R);}
	}
   }
   
 public void actionPerformed (ActionEvent ev) {
  if (ev.getSource().equals(norm))
    {
    normal=true;
    // n[1]=1 makes the glasses medium air, so correction has no effect on a normal eye.
    p=0; Rc=0.92*R5; n[1]=1; n[4]=1.45;
	// pos 0 gives the resting radius Rc; pos 1 gives 1/R = 1/Rc + 1/pb, the limit used by
	// calculPunctums.
	R=1/(1/Rc+disc[1].getPos()/pb);
    }
  else
    if (ev.getSource().equals(hyper)) 
      {
	  normal=false;
      p=4; Rc=1.06*R5; n[4]=1.4;
      dec=0; f[0].setDec(0); f[1].setDec(0);
	  R=1/(1/Rc+disc[1].getPos()/pb);
      // The glasses get power (n[1]=1.25) only while correction is on.
      if (correction==1) n[1]=1.25; else n[1]=1;
      }
    else 
      if (ev.getSource().equals(myope)) 
        {
		normal=false;
        p=2; Rc=0.80*R5; n[4]=1.495;
        dec=30; f[0].setDec(dec); f[1].setDec(-dec);
		R=1/(1/Rc+disc[1].getPos()/pb);
        if (correction==1) n[1]=1.25; else n[1]=1;
        } 
      else 
        if (ev.getSource().equals(correct)) 
          {
          correction =  (correction==1)? 0: 1;
          // The glasses index changes only for a non-normal eye; for a normal one n[1] stays 1.
          if (!normal) if (correction==1) n[1]=1.25; else n[1]=1;
          }
		else if (!choix.equals("S"))
		  if (ev.getSource().equals(signature)) connexion();
  calculPunctums();
  // p is 0, 2 or 4 and correction is 0 or 1; a sum of 1 (normal eye with correction on) falls to
  // the default title.
  afficheTitre(p+correction);
  repaint();
  }
		
 void afficheTitre(int p)
   {
   switch(p)
     {
	 case 2 : titre.setText("L'oeil myope"); break;
	 case 3 : titre.setText("L'oeil myope corrigé"); break;
	 case 4 : titre.setText("L'oeil hypermétrope"); break;
	 case 5 : titre.setText("L'oeil hypermétrope corrigé"); break;
     default : titre.setText("L'oeil normal");
	}
	
   }

 void avertissement()
  {
  String s = "Accommodation impossible";
  offscreen.setColor(Color.white);
  offscreen.fillRect(((Xmax-fm.stringWidth(s))/2)-20, 2*Ymax/3-50, fm.stringWidth(s)+40, 30);
  offscreen.setColor(Color.black);
  offscreen.drawRect(((Xmax-fm.stringWidth(s))/2)-20, 2*Ymax/3-50, fm.stringWidth(s)+40, 30);
  offscreen.drawString(s, (Xmax-fm.stringWidth(s))/2, 2*Ymax/3-30);
  }

  // X[5] est la place de l'image sur la rétine
 
  double calculPunctum(double R)  
  // calcule la place de l'objet dont l'image est sur la rétine pour une valeur de R
   {
   // Starts from the retinal target and overwrites X[0..4] and the lens radii; calculPunctums
   // restores X[0] and R, and the next placeImages rebuilds X[1..5].
   X[5]=f[5].getXc()+R5-6;
   f[3].setR(R); f[4].setR(R);
   for (int h=5; h>0; h--)
     {
	 double dist=X[h]-f[h-1].getXf();
	 // Same relation solved backward for the object distance; alpha=0 puts the object 1E10 left of
	 // the face.
	 double alpha=( n[h]/dist - (n[h]-n[h-1])/(f[h-1].getR()) )/n[h-1];
	 X[h-1]=f[h-1].getXf()+(alpha!=0 ? 1/alpha : -1E10);
	 }
   return(X[0]);
   }

 void calculPunctums()
   {
   // on sauvegarde l'état présent du système
   double sauvX = X[0], sauvR = R;
   // Far point uses the resting lens (R=Rc), near point the most curved allowed one, 1/R = 1/Rc +
   // 1/pb. With R5=50: Rc=46 and pb=85 give R≈29.8.
   pr=f[5].getXc()-calculPunctum(Rc);
   // punctum remotum à l'infini
   if (pr<0) pr=1E10;
   pp=f[5].getXc()-calculPunctum(1/(1/Rc+1/pb));
   X[0]=sauvX;
   f[3].setR(sauvR); f[4].setR(sauvR);
   }

 void connexion()
    {
	URL url;
    try {url = new URL("http://www.applets-optique.example/java/accueil.htm");
         this.getAppletContext().showDocument(url, "_blank");
	     }
	catch(MalformedURLException me) {}
    }	

 void dessineFleche(int x, int y, int dx, int dy, int n)
   // n=1, pointe en y, sinon pointe en y+dy
   {
   offscreen.fillRect(x,y,dx,dy);
   
   if (n==1) 
     {
	 int X[]={x+dx/2,x+dx/2+8,x+dx/2-8};
     int Y[]={y,y+8,y+8};
     offscreen.fillPolygon(X,Y,3);
	 }
   else 
     {
	 int X[]={x+dx/2,x+dx/2+5,x+dx/2-5};
     int Y[]={y+dy,y+dy-5,y+dy-5};
     offscreen.fillPolygon(X,Y,3);
	 }
   }

 void dessineImage(int x, int y)
   {
   offscreen.setColor(Color.white);
   offscreen.fillOval(x-45,y-50,90,90);
   offscreen.setColor(Color.black);
   offscreen.drawOval(x-45,y-50,90,90);
   // Image
   // le flou croît avec la pupille et l'écart entre l'image et la rétine
   offscreen.setColor(Color.blue);
     // Blur half-width is 1 + pupil setting * sqrt(gap)/6, at most 10; pos 4 and a 9 px gap give
     // a=3. a stays at least 1 while mol.getPos() is not negative, so j*127/a never divides by
     // zero.
     int a=(int)(1+mol.getPos()*Math.sqrt(Math.abs(X[5]-f[5].getXc()-R5+6))/6);
	 if (a>10) a=10;
	 for (int j=-a; j<=a; j++)
   {
    // Layers shade from light (j=-a, 255) to dark (j=a, 1).
    offscreen.setColor(new Color(128-j*127/a, 128-j*127/a, 255));
	int X[]={x, x-15+j, x-10+j, x-10+j, x+10-j, x+10-j, x+15-j},
      Y[]={y+30-j, y+15, y+15, y-30+j, y-30+j, y+15, y+15};
    offscreen.fillPolygon(X,Y,7);
	}
   offscreen.setColor(Color.black);
   String S = "Image"; 
   offscreen.drawString(S,x-fm.stringWidth(S)/2,y+55);	
   S = "rétinienne"; 
   offscreen.drawString(S,x-fm.stringWidth(S)/2,y+70);
   }

 void dessineMolettes()
  {
  // cadre de l'accommodation automatique
  int dx=fm.stringWidth("Accomodation")+40; 
  offscreen.setColor(Color.white);
  offscreen.fillRect(20, 2*Ymax/3+5, dx, (Ymax/3-30)/2);
  // molette pupille
  offscreen.fillRect(Xmax-20-5*Rm-5, Ye+R5+25, 5*Rm+10, Ymax/2-55);
  String S="Vous pouvez déplacer le schéma en cliquant-glissant dessus";
  // cadre du 'cliquable'
  offscreen.fillRect((Xmax-fm.stringWidth(S))/2-20, Ymax-41, fm.stringWidth(S)+40, 17);
 
  offscreen.setColor(Color.blue);
  offscreen.drawRect(20, 2*Ymax/3+5, dx, (Ymax/3-30)/2);
  offscreen.drawRect(Xmax-20-5*Rm-5, Ye+R5+25, 5*Rm+10, Ymax/2-55);
  offscreen.drawRect((Xmax-fm.stringWidth(S))/2-20, Ymax-41, fm.stringWidth(S)+40, 17);

  // légendes
  offscreen.setColor(Color.black);
  S = "Accomodation"; 
  offscreen.drawString(S,(dx+40-fm.stringWidth(S))/2, 3*Ymax/4-15);
  S = "Automatique";
  offscreen.drawString(S,(dx+40-fm.stringWidth(S))/2,3*Ymax/4);
  String s = "Vous pouvez déplacer le schéma en cliquant-glissant dessus";
  offscreen.drawString(s, (Xmax-fm.stringWidth(s))/2, Ymax-28);
  disc[0].paint(offscreen); offscreen.drawString("Distance de l'objet",Xmax/4-20,2*Ye-Rm-5);
  mol.paint(offscreen, fm);

  S = "Pupille"; offscreen.drawString(S, Xmax-15-Rm-fm.stringWidth(S), Ye+R5+45);
  offscreen.drawString("mm", Xmax-20-5*Rm, Ye+R5+55);
  if (!automatique) 
    {
    disc[1].setCouleur(Color.black); 
    offscreen.drawString("Accomodation",Xmax/4-20,5*Ye/2-Rm-10);
    }   
  else 
    {disc[1].setCouleur(Color.red); offscreen.setColor(Color.red); offscreen.drawString("Presbytie",Xmax/4-20,5*Ye/2-Rm-10);
    }
  disc[1].paint(offscreen);
  offscreen.setColor(Color.black);
  }

 void dessineSchema()   
  {
  boolean alerte=false;
  
  if (automatique)
    {
     placeImages(1);
     // Re-accommodates only when the image is more than 0.5 px off; accommoder itself refines to
     // 0.1 px.
     if (Math.abs( (X[5]-f[5].getXc() )-R5+6 )>0.5) accommoder(); 
					// si l'objet sort de la zone d'accommodation
     if (f[5].getXc()-X[0]>pr+2 || f[5].getXc()-X[0]<pp-2) alerte=true;
    }
  // on maintient R entre le repos et l'accommodation maximale
  if (R>Rc) R=Rc; else if (R<1/(1/Rc+1/pb)) R=1/(1/Rc+1/pb);
  f[3].setR(R); f[4].setR(R);
  placeImages(1);
  if (correction==1 && !normal)
   {
   // monture des lunettes (correction)	
   int a=R5/2, x=X5-a-dec;
   // Frame drawn only when dec is non-zero, which only the myope setting does.
   if (dec!=0)
    for (int j=0; j<2; j++)
    offscreen.drawRect(x+j, Ye-R5+j, dec-2*j, 2*R5-2*j);
   for (int j=0; j<2; j++) f[j].dessine(offscreen, true);  
   // bords des verres
   if (dec!=0)
    for (int j=0; j<2; j++)
    {
    offscreen.drawLine(X5-a-dec,Ye-R5+j,X5-a,Ye-R5+j); offscreen.drawLine(X5-a-dec,Ye+R5-j,X5-a,Ye+R5-j);	
    }
   }

   // globe oculaire
   f[5].dessine(offscreen, true); 

   // contour du premier faisceau
   encadreFaisceau(Color.green);
   // remplissage en vert clair du premier faisceau
   offscreen.setColor(new Color(220, 255, 220));
   // X1/Y1 is complete only after encadreFaisceau has run both rays, so the outline pass above
   // must come before this fill; the pass after it redraws the outline over the fill.
   offscreen.fillPolygon(X1, Y1, 16);
   encadreFaisceau(Color.green);
   
   // faisceau issu du point symétrique de l'objet
   placeImages(-1);
   encadreFaisceau(Color.blue);
   // remplissage en bleu clair du second faisceau
   offscreen.setColor(new Color(220, 220, 255));
   offscreen.fillPolygon(X1, Y1, 16); 

   offscreen.setColor(Color.lightGray);  
   offscreen.drawLine(1, Ye, rd(f[5].getXc()+R5), Ye); 
   // contour du second faisceau
   encadreFaisceau(Color.blue);
   // placeImages(-1) negated Y[0]; this restores the object's sign for the next paint.
   Y[0]*=-1;

  // attaches du cristallin à la paroi de l'oeil
  offscreen.setColor(Color.lightGray);
  int xe=rd(f[5].getXc()-X5-10);
  int hg=rd(Math.sqrt(R5*R5-xe*xe)-4);
  xe=rd(f[5].getXc()-(X5+R5/3+5));	 
  int hg1=rd(Math.sqrt(R5*R5-xe*xe));
  int X[]={X5+R5/4+6, X5+R5/4+4, X5+11, X5+R5/3+10};
  int Y[]={Ye-15*R5/40+6, Ye-15*R5/40+6, Ye-hg, Ye-hg1};
  offscreen.fillPolygon(X,Y,4);
  int Y2[]={Ye+15*R5/40-6, Ye+15*R5/40-6, Ye+hg, Ye+hg1};
  offscreen.fillPolygon(X,Y2,4);

  // graduations de l'axe optique
  for (int h=0; h<=(f[5].getXc()-3*R5+5)/100; h++)
  {offscreen.drawLine(rd(f[5].getXc()-3*R5+10-100*h),Ye-5,rd(f[5].getXc()-3*R5+10-100*h),Ye+5);
     // Ticks every 100 px leftward from f[5].getXc()-3*R5+10; the loop bound keeps the last tick
     // at x>=5.
     offscreen.drawString(String.valueOf(100*h),rd(f[5].getXc()-3*R5+10-100*h-5),Ye+20);
  }
  // Dashes every 40 px from Ye-40*nb to Ye+40*nb; Ye=100 gives nb=2.
  int nb=Ye/80+1; 
  for (int h=-nb; h<=nb; h++)
  {offscreen.drawLine(rd(f[5].getXc()-pp),Ye+40*h-10, rd(f[5].getXc()-pp), Ye+40*h+10);} offscreen.drawString("P.P",rd(f[5].getXc()-pp)+5,50);
 if (pr>0) 
  {for (int h=-nb; h<=nb; h++)
  {offscreen.drawLine(rd(f[5].getXc()-pr),Ye+40*h-10, rd(f[5].getXc()-pr), Ye+40*h+10);} offscreen.drawString("P.R",rd(f[5].getXc()-pr)-20,50);
  }
  offscreen.setColor(Color.blue);
  // The iris bars leave a gap of pup centred on the axis; their heights stay positive while pup <
  // R5-4.
  offscreen.fillRect(X5,Ye-R5/2+2,3,rd(R5/2-pup/2-2));
  // Drawn only while the object's x is positive; it spans Ye+Y[0] to Ye-Y[0].
  if (this.X[0]>0) dessineFleche(rd(this.X[0])-2,Ye+rd(this.Y[0]),3,-2*rd(this.Y[0]),1);
  offscreen.fillRect(X5,Ye+R5/2-rd(R5/2-pup/2),3,rd(R5/2-pup/2-2));
  // X[5] and Y[5] here come from the mirrored object; the arrow runs from Ye+Y[5] to Ye-Y[5], so
  // it covers both images either way.
  dessineFleche(rd(this.X[5]),rd(Ye+this.Y[5]),3,rd(-2*this.Y[5]),-1);
  offscreen.setColor(Color.black);

  // contours de la cornée et du cristallin	
  for (int i=4; i>1; i--) f[i].dessine(offscreen, false);

  // contours des verres correcteurs (s'il y en a)	
  if (!normal && correction==1)
  for (int j=0; j<2; j++) f[j].dessine(offscreen, false);

  // légende
  if (alerte) avertissement();
  dessineImage(((Xmax+lmol)/2+Xmax-30-5*Rm-5)/2,9*Ye/4);
  }

 void encadreFaisceau(Color couleur)
  {
  for (int i=0; i<2; i++)
    {
     // si sig=1, on calcule les coordonnées du rayon supérieur
     // si sig=-1, on calcule les coordonnées du rayon inférieur
     placePoints(1-2*i);
	offscreen.setColor(couleur);
	// tracé du rayon
    traceRayon();
	}
  }

 public void init() 
   {   

    //On parcourt tous les paramètres d'appel à la
    //recherche d'un paramètre dont le nom est choix
    choix  = getParameter("choix");
    //Si on n'a pas trouvé choix, on choisit comme valeur par defaut S
    if (choix==null) choix  = "S";
  
   Xmax = getSize().width; Ymax = getSize().height;
   
   workspace = createImage(Xmax, Ymax);
   offscreen = workspace.getGraphics();
   Font f1=new Font("Times new roman", Font.BOLD, 12);
   offscreen.setFont(f1);
   fm = getFontMetrics(f1); 
   setFont(f1);
   
   // ordonnée de l'axe optique
   Ye=Ymax/3;

   Face.setY(Ye); 

   // rayon de l'oeil
   R5=Ymax/6;

   // abscisse de la pupille 
   X5=Xmax-2*R5-30;

   // rayon de courbure du cristallin au repos
    Rc=(0.92*R5);
	// rayon courant du cristallin
        R=Rc;

   // With Ymax=300: Ye=100, R5=50, X5=Xmax-130, Rc=46 and a=25.
   int a=rd(0.49*R5);
   // verres correcteurs
   f[0]=new Face(X5-R5/2,rd(1.3*R5),R5,1,0);
   f[1]=new Face(X5-R5/2,2*R5,R5,1,1);
   // cornée
   f[2]=new Face(X5,rd(.64*R5),a,1,2);
   // faces du cristallin
   f[3]=new Face(X5+R5/4+5,Rc,15*R5/40,1,3);
   f[4]=new Face(X5+R5/4+5,Rc,15*R5/40,-1,4);
   // rétine
   f[5]=new Face(X5,R5,a,-1,5);

   // coordonnée x de la source	
   X[0]=f[5].getXc()-3*R5-10000;      
   // coordonnée y de la source	
   Y[0]=-30+15.75*X[0]/R5;      
   // image sur la rétine
   X[5]=f[5].getXc()+R5-6;

   lmol=Xmax/2;
	// réglage de la distance objet
    disc[0]=new MoletteH(1,4,(Xmax-lmol)/2-25,2*Ye,Rm,lmol,0);
	// réglage de l'accommodation
    disc[1]=new MoletteH(0,1,(Xmax-lmol)/2-25,5*Ye/2-5,Rm,lmol,1);

   int dx=fm.stringWidth("Accomodation")+40; 
   Rectangle r = new Rectangle(20+dx/2-7,3*Ymax/4+7,14,14);
   cb = new Checkbox("", false);
   cb.addItemListener(this);

   //Positionne votre composant, puis l'ajoute au conteneur
   cb.setBounds(r);
   add(cb);
   // réglage de la pupille
   mol=new Molette(1,6,Xmax-20-2*Rm,Ye+R5+55+Rm,Rm,Ymax/2-110-Rm,"p",true);
   mol.setPos(4);
   pup=R5*0.4;

   setBackground(Color.white);
   setLayout(new BorderLayout()); 
  	Panel p_Sud=new Panel();
  	add("South",p_Sud);
    p_Sud.setLayout(new GridLayout (1,6));
	p_Sud.add(new Label());
	norm=new Button("Normal");norm.setBackground(couleur);
    p_Sud.add(norm); norm.addActionListener(this);
	myope=new Button("Myope"); myope.setBackground(couleur);
    p_Sud.add(myope); myope.addActionListener(this);
	hyper=new Button("Hypermétrope"); hyper.setBackground(couleur);
    p_Sud.add(hyper); hyper.addActionListener(this);
	correct=new Button("Correction"); correct.setBackground(couleur);
    p_Sud.add(correct); correct.addActionListener(this);
	if (choix.equals("S"))
      {p_Sud.add(new Label("A.Nonyme", Label.CENTER));}
    else 
      {signature = new Button("A.Nonyme");
      signature.setBackground(Color.white); 
      p_Sud.add(signature); signature.addActionListener(this);}
	Panel p_Nord=new Panel(); add("North",p_Nord);	
	p_Nord.setLayout(new GridLayout(1,1));
    titre=new Label("L'oeil normal",Label.CENTER);
	titre.setFont(new Font("TimesRoman",Font.BOLD,20));
	p_Nord.add(titre);

   addMouseMotionListener(new GMvtSouris(this));
   addMouseListener(new GClicSouris(this));
   calculPunctums();

   }

 public void itemStateChanged(ItemEvent e)
   {
   // accommodation
   if (e.getSource().equals(cb)) 
     if (e.getStateChange()==ItemEvent.SELECTED) {automatique=true; calculPunctums(); disc[1].setPos(0);}
	 else 
       {pb=pb0; automatique=false;
	   // Inverse of R=1/(1/Rc+pos/pb), so leaving automatic mode keeps the lens as it was and sets
	   // the slider to match.
	   disc[1].setPos(pb*(Rc-R)/(R*Rc));
	   R=1/(1/Rc+disc[1].getPos()/pb);
       f[3].setR(R); f[4].setR(R);
	   calculPunctums();
       }
   repaint();
   }
 
 public void paint(Graphics g) 
  {

    offscreen.setColor(col); 
    offscreen.fillRect(0,0,Xmax,Ymax);
   
   dessineSchema(); 
   dessineMolettes();  
   
   // recopie du travail achevé sur le canevas
    g.drawImage (workspace, 0, 0, this);

  }
  
  // sig=1, on calcule les images successives de l'objet par les dioptres
  // sig=-1, on fait de même pour le point symétrique de l'objet par rapport à l'axe
  // 0 correspond à la source lumineuse, 5, à l'image rétinienne

 void placeImages (int sig)
 	{
	// symétrique de l'objet si sig=-1
	Y[0]=Y[0]*sig;
	for (int h=0; h<5; h++)
		{
		double dist=X[h]-f[h].getXf();
		// Refraction at a spherical face: n[h+1]/x' - n[h]/x = (n[h+1]-n[h])/R, with x and x'
		// measured from getXf(); n[h] is the medium before face h, n[h+1] the one after. gam=0
		// puts the image 100000 px left of the face.
		double gam=(n[h]/dist+(n[h+1]-n[h])/(f[h].getR()))/n[h+1];
		double dx=gam!=0 ? 1/gam: -100000;
		X[h+1]=f[h].getXf()+dx;
				 // calcul de la place du point image y'=y*dx/dist
		if (dist!=0) Y[h+1]=Y[h]*dx/dist;
		}
	}
	
 /**
  * Fills X1/Y1 half by half: sig=1 writes X1[0] (object) and X1[1..7] from Xf[0..6]; sig=-1 writes
  * X1[15] and X1[14..8] in reverse, so the 16 points run out along one ray and back along the
  * other.
  */
 void placePoints(int sig)
	// sig donne le signe du premier rayon par rapport à l'axe optique
	{
	// l'ouverture de la pupille est égale à pup
	// coordonnées de l'extrémité du rayon extrême du faisceau
	// au niveau de la pupille	 	
		Xf[3]=X5; Yf[3]=sig*pup/2;
	// on cherche les points d'intersection du rayon avec chaque dioptre

    for (int h=3; h<6; h++)
     {
	 // équation de la droite issue des points (Xf(Yf),X(Y)) à chaque dioptre 
	  double a=(Y[h]-Yf[h])/(X[h]-Xf[h]);
	  double b=Yf[h]-a*Xf[h];
     // Line y=ax+b against the face circle (x-Xc)²+y²=R² gives (a²+1)x² + 2(ab-Xc)x + b²+Xc²-R² =
     // 0; getSg() picks which of the two roots is kept.
     Xf[h+1]=((f[h].getXc()-a*b+f[h].getSg()*Math.sqrt( (a*b-f[h].getXc())*(a*b-f[h].getXc())-
             (a*a+1)*(b*b+f[h].getXc()*f[h].getXc()-f[h].getR()*f[h].getR()))))/(a*a+1);
     Yf[h+1]=a*Xf[h+1]+b;
	 }
    
    for (int h=3; h>0; h--)
     {
	 // équation de la droite issue des points (Xf(Yf),X(Y)) à chaque dioptre 
	  double a=(Y[h]-Yf[h])/(X[h]-Xf[h]);
	  double b=Yf[h]-a*Xf[h];
     Xf[h-1]=((f[h-1].getXc()-a*b+f[h-1].getSg()*Math.sqrt( (a*b-f[h-1].getXc())*(a*b-f[h-1].getXc())-
             (a*a+1)*(b*b+f[h-1].getXc()*f[h-1].getXc()-f[h-1].getR()*f[h-1].getR()))))/(a*a+1);
     Yf[h-1]=a*Xf[h-1]+b;
	 }

	// points du polygone du faisceau	
    if (sig==1) {X1[0]=rd(X[0]); Y1[0]=Ye-rd(Y[0]);}
	else {X1[15]=rd(X[0]); Y1[15]=Ye-rd(Y[0]);}
   for (int h=0; h<7; h++)
   { if (sig==1)
     {
		X1[h+1]=rd(Xf[h]); Y1[h+1]=Ye-rd(Yf[h]);
	 }
     else
	 {X1[14-h]=rd(Xf[h]); Y1[14-h]=Ye-rd(Yf[h]);
	 }}
	 }
	 
 int rd(double a)
  {return(int) Math.round(a);}
 
 void traceRayon()
	{
 	for (int h=0; h<6; h++)
	 offscreen.drawLine(rd(Xf[h]),Ye-rd(Yf[h]),rd(Xf[h+1]),Ye-rd(Yf[h+1]));
   // prolongement du rayon jusqu'à l'objet
   offscreen.drawLine(rd(Xf[0]),Ye-rd(Yf[0]),rd(X[0]),Ye-rd(Y[0]));
   // Grey extension when the image lies past the ray's point on the retina, showing where the rays
   // would meet.
   if (X[5]>Xf[6]) {offscreen.setColor(Color.lightGray); offscreen.drawLine(rd(Xf[6]),Ye-rd(Yf[6]),rd(X[5]),Ye-rd(Y[5]));} 
   }

 /**
  * Skips the default clear before paint; paint covers the whole buffer and copies it in one step.
  */
 public void update(Graphics g) {
  paint(g);
 }

 static class GMvtSouris extends MouseMotionAdapter{
    private final Vision o;

   GMvtSouris(Vision ocp) {
      o = ocp;
} 
   public void mouseDragged(MouseEvent e) {
     if (o.discSaisi)
	 {
   // une molette horizontale est saisie
     o.disc[o.numDisc].setX(e.getX());
	 // In automatic mode disc[1] sets pb: pos 0 gives 85 (pb0), pos 1 gives 84+10^4=10084, which
	 // shrinks the 1/pb accommodation range to almost nothing.
	 if (o.automatique){o.pb=o.pb0-1+Math.pow(10,4*o.disc[1].getPos()); o.calculPunctums();}
	 else  o.R=1/(1/o.Rc+o.disc[1].getPos()/o.pb);
     // The object sits 10^pos px left of f[5].getXc()-3*R5 and Y[0] grows with that distance;
     // R5=50 and pos=2 give an offset of 100 and Y[0]=-60.
     o.X[0]=o.f[5].getXc()-3*o.R5-Math.pow(10,o.disc[0].getPos());
     o.Y[0]=-30-15* Math.abs(Math.pow(10,o.disc[0].getPos())) /o.R5;
}  else
	 if (o.molSaisie) 
		 {
// la molette de la pupille est saisie
      o.mol.setY (e.getY());		   
      // A tenth of R5 per wheel unit: pos 4 gives 0.4*R5, the value set in init.
      o.pup=0.1*o.mol.getPos()*o.R5;
}
	 else {
      // déplacement du schéma
     if (e.getY()<o.Ye+o.f[0].getR())
      {
		// Moves by the change since the last event; xa is reset below and on each press.
		o.X5+=(e.getX()-o.xa);
		// X5 is kept in [0, 2*Xmax]; every face moves with the same offsets as in init, and the
		// object is re-anchored to f[5].
		o.X5= o.X5>2*o.Xmax? 2*o.Xmax: o.X5<0? 0: o.X5;
		o.f[0].setX(o.X5-o.R5/2);
        o.f[1].setX(o.X5-o.R5/2);
        o.f[2].setX(o.X5);
        o.f[3].setX(o.X5+o.R5/4+5);
        o.f[4].setX(o.X5+o.R5/4+5);
        o.f[5].setX(o.X5);
 		o.X[0]=o.f[5].getXc()-3*o.R5-Math.pow(10,o.disc[0].getPos());
        o.Y[0]=-30-15* Math.abs(Math.pow(10,o.disc[0].getPos())) /o.R5;
        o.xa=e.getX();
		}}
    o.repaint();
   }
 } // fin de la classe GMvtSouris

 static class GClicSouris extends MouseAdapter {
  private final Vision o;
  GClicSouris(Vision ocp) { o = ocp; }
  public void mousePressed(MouseEvent e) {
   //test si la souris est sur la molette 
   for (int x=0; x<2; x++)
   {
   // Hit test: within Rm vertically of the disc, and inside the slider's horizontal band.
   int y=e.getY()-o.disc[x].getY(), y1=e.getX()-o.mol.getX();
   o.xa=e.getX(); 
   if (y*y<o.Rm*o.Rm && e.getX()>(o.Xmax-o.lmol)/2-o.Rm-25 &&
   	e.getX()<(o.Xmax+o.lmol)/2+o.Rm-25)
    {for (int h=0; h<2; h++) o.disc[h].setEtat(false);
     o.numDisc=x;
     o.disc[o.numDisc].setX(e.getX());
     o.disc[o.numDisc].setEtat(true);
	 if (o.automatique){o.pb=o.pb0-1+Math.pow(10,4*o.disc[1].getPos()); o.calculPunctums();}
	 else  o.R=1/(1/o.Rc+o.disc[1].getPos()/o.pb);
     o.X[0]=o.f[5].getXc()-3*o.R5-Math.pow(10,o.disc[0].getPos());
     o.Y[0]=-30-15* Math.abs(Math.pow(10,o.disc[0].getPos())) /o.R5;
     o.discSaisi=true;
     }
   // Grabs the pupil wheel when within Rm of its x and below Ymax/2+50; mouseReleased clears both
   // flags, so a drag with neither set moves the schema.
   if (y1*y1<o.Rm*o.Rm && e.getY()>o.Ymax/2+50) o.molSaisie=true;
	}
   o.repaint();
   }
  public void mouseReleased(MouseEvent e) {
    o.discSaisi=false;
    o.molSaisie=false; 
   }
 } // fin de la classe GClicSouris
} //fin de la classe externe
