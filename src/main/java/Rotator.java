/*
 * Animates a white line that sweeps around the applet's centre. start() launches a thread that
 * loops while doLoop is set. Each pass draws a frame into an offscreen image and then copies that
 * image to the screen through paint. stop() clears the flag, so the loop ends after its current
 * frame.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;

public class Rotator extends Applet implements Runnable {
      Image image;
      /**
       * Volatile so the animation thread sees the false written by stop().
       */
      volatile boolean doLoop;
      protected void ensureCorrectImageSize() {
            boolean sizeChanged = false;
            if (image == null)
                  sizeChanged = true;
            // Recreating the buffer after a resize keeps frames matching the applet's current
            // size.
            if ((image != null) && ((image.getWidth(this) != getSize().width) || (image.getHeight(this) != getSize().height)))
                  sizeChanged = true;
            if (sizeChanged) {
                  image = createImage(getSize().width, getSize().height);
            }
      }
      protected void paintStuff(double winkel) {
            ensureCorrectImageSize();
            Graphics g = image.getGraphics();
            int breite = image.getWidth(this);
            int hoehe = image.getHeight(this);
            int mitteX = breite/2;
            int mitteY = hoehe/2;
            g.setColor(Color.black);
            g.fillRect(0, 0, breite, hoehe);
            // Taschenrechner zücken
            int radius = (int)Math.round(Math.sqrt(mitteX*mitteX + mitteY*mitteY));
            g.setColor(Color.white);
            // At angle 0 the line points straight down, since sin is 0 and cos is 1.
            g.drawLine(mitteX, mitteY, mitteX+(int)Math.round(radius*Math.sin(winkel)), mitteY+(int)Math.round(radius*Math.cos(winkel)));
            g.dispose();
      }
      /** Allow animation */
      public void run() {
            final double alphaDelta = 0.1;
            final double zweiPI = 2*Math.PI;
            double alpha = 0;
            while (doLoop) {
                  // Das Bild malen
                  paintStuff(alpha);
                  // Und bei uns reinsetzen.
                  Graphics g = getGraphics();
                  paint(g);
                  // getGraphics returns null when the applet is not displayable.
                  if (g != null)
                        g.dispose();
                  
                  try {
                        Thread.sleep(100);
                  } catch (InterruptedException e) {
                        // Verlorener Schlaf... oder umgekehrt. ;-)
                  }
                  // und weiter geht's
                  alpha += alphaDelta;
                  // Wrapping keeps alpha in [0, 2π); at 0.1 per 100 ms, a full turn takes about 63
                  // frames.
                  if (alpha >= zweiPI)
                        alpha -= zweiPI;
            }
      }
      /** Update the real screen, too. */
      public void paint(Graphics g) {
            // The image stays null until the first frame has been drawn.
            if (g != null)
                  if (image != null)
                        g.drawImage(image, 0, 0, this);
      }
      public void start() {
            doLoop = true;
            new Thread(this).start();
      }
      public void stop() {
            doLoop = false;
      }
      public String getAppletInfo() {
            return "Rotator (c) 2002 Example Author";
      }
}
