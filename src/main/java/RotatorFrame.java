/*
 * Hosts a Rotator component in an AWT Frame titled with its info string and drives its lifecycle
 * by hand: init before the frame is shown, start after it, stop on iconify and start again on
 * restore.
 */
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** Stand-in applet host: runs a Rotator in a Frame. */
public class RotatorFrame {
      public static void main(String[] args) {
            Rotator rotator = new Rotator();
            Frame frame = new Frame(rotator.getAppletInfo());
            frame.add(rotator);
            frame.setSize(400, 300);
            frame.addWindowListener(new WindowAdapter() {
                  public void windowIconified(WindowEvent e) {
                        rotator.stop();
                  }
                  public void windowDeiconified(WindowEvent e) {
                        rotator.start();
                  }
                  public void windowClosing(WindowEvent e) {
                        // Stopping comes before destroy, and the frame is disposed last.
                        rotator.stop();
                        rotator.destroy();
                        frame.dispose();
                  }
            });
            rotator.init();
            frame.setVisible(true);
            rotator.start();
      }
}
