// Stand-in for the browser or applet viewer that hosts Vision: no applet host runs on this JDK.
// It does the host's part and no more: reads the tag's name=value parameters, gives the applet its
// stub and context, sizes it, then calls init() and start().
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Image;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class Navigateur implements AppletStub, AppletContext
 {
 private final Map<String,String> param=new HashMap<>();

 public static void main(String[] args) throws Exception
   {ouvre(args);}

 /**
  * Opens the applet as a page's tag would and returns it once started.
  */
 static Vision ouvre(String... args) throws Exception
   {
   Navigateur nav=new Navigateur();
   for (String a : args)
     {int i=a.indexOf('='); if (i>0) nav.param.put(a.substring(0,i).toLowerCase(),a.substring(i+1));}
   int w=Integer.parseInt(nav.param.getOrDefault("width","800")),
       h=Integer.parseInt(nav.param.getOrDefault("height","500"));
   Vision v=new Vision();
   v.setStub(nav);
   Frame fr=new Frame("Vision");
   fr.addWindowListener(new WindowAdapter() {
     public void windowClosing(WindowEvent e) {System.exit(0);} });
   v.setPreferredSize(new Dimension(w,h));
   fr.add(v);
   // pack makes the frame displayable, so that init's createImage has a peer, and sizes the applet
   fr.pack();
   // hidden while init runs: its setFont repaints at once, before the faces are built
   v.setVisible(false);
   EventQueue.invokeAndWait(v::init);
   EventQueue.invokeAndWait(() -> {v.setVisible(true); v.start(); fr.setVisible(true);});
   return v;
   }

 public boolean isActive() {return true;}
 public URL getDocumentBase() {return null;}
 public URL getCodeBase() {return null;}
 public String getParameter(String nom) {return param.get(nom.toLowerCase());}
 public AppletContext getAppletContext() {return this;}
 public void appletResize(int w, int h) {}

 public AudioClip getAudioClip(URL url) {return null;}
 public Image getImage(URL url) {return null;}
 public Applet getApplet(String nom) {return null;}
 public Enumeration<Applet> getApplets() {return null;}
 public void showDocument(URL url) {}
 // the browser opening the page
 public void showDocument(URL url, String cible) {System.out.println(url+" "+cible);}
 public void showStatus(String s) {}
 public void setStream(String cle, InputStream s) {}
 public InputStream getStream(String cle) {return null;}
 public Iterator<String> getStreamKeys() {return null;}
 }
