/*
 * Tests open a Rotator through RotatorFrame.main, take it from the showing frame and poll its
 * image until a complete frame is drawn. Window events are dispatched straight to the frame to
 * iconify, restore and close it, and animation counts as running while any thread's stack mentions
 * Rotator.run.
 */
import static org.junit.Assert.*;

import java.awt.*;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;
import org.junit.*;

public class RotatorTest {
      /**
       * WHITE is -1, the ARGB int 0xffffffff.
       */
      static final int BLACK = 0xff000000, WHITE = -1;
      Frame frame;
      Rotator rotator;
      int[] shown;
      static void await(BooleanSupplier done) {
            // Polls every 20 ms and fails after 1000 checks, about 20 seconds.
            for (int i = 0; !done.getAsBoolean(); LockSupport.parkNanos(20000000))
                  assertTrue(i++ < 1000);
      }
      static boolean animating() {
            return Thread.getAllStackTraces().values().stream().anyMatch(s -> Arrays.toString(s).contains("Rotator.run"));
      }
      static int[] pixels(Image image) {
            BufferedImage b = (BufferedImage) image;
            return b.getRGB(0, 0, b.getWidth(), b.getHeight(), null, 0, b.getWidth());
      }
      boolean frameDrawn() {
            BufferedImage b = (BufferedImage) rotator.image;
            int w = rotator.getWidth(), h = rotator.getHeight();
            if (b == null || b.getWidth() != w || b.getHeight() != h)
                  return false;
            shown = pixels(b);
            // Reading the pixels twice and comparing them rejects a frame caught mid-draw; for a
            // 400 by 300 image the center index is 150*400+200 = 60200.
            return Arrays.equals(shown, pixels(b)) && shown[h / 2 * w + w / 2] == WHITE;
      }
      void awaitChange() {
            await(this::frameDrawn);
            int[] before = shown;
            // The later draw must differ from the captured one, showing the line has moved.
            await(() -> frameDrawn() && !Arrays.equals(before, shown));
      }
      void send(int id) {
            frame.dispatchEvent(new WindowEvent(frame, id));
      }
      void pause() {
            send(WindowEvent.WINDOW_ICONIFIED);
            await(() -> !animating());
      }
      @Before
      public void show() {
            RotatorFrame.main(null);
            // close disposes each test's frame, so the one just opened is the one found showing.
            frame = Arrays.stream(Frame.getFrames()).filter(Frame::isShowing).findAny().get();
            rotator = (Rotator) frame.getComponent(0);
            await(this::frameDrawn);
      }
      @After
      public void close() {
            send(WindowEvent.WINDOW_CLOSING);
            await(() -> !animating());
      }
      @Test
      public void sweepTurnsTheLine() {
            awaitChange();
      }
      @Test
      public void angleZeroPointsDownAndHalfPiRight() {
            pause();
            BufferedImage b = (BufferedImage) rotator.image;
            int x = b.getWidth() / 2, y = b.getHeight() / 2;
            // The animation is paused first so only these calls touch the image; angle 0 whitens
            // the pixel 9 below center but not the one 9 above.
            rotator.paintStuff(0);
            assertEquals(WHITE, b.getRGB(x, y + 9));
            assertEquals(BLACK, b.getRGB(x, y - 9));
            rotator.paintStuff(Math.PI / 2);
            assertEquals(WHITE, b.getRGB(x + 9, y));
            assertEquals(BLACK, b.getRGB(x - 9, y));
      }
      @Test
      public void resizeDrawsAtTheNewSize() {
            frame.setSize(520, 180);
            // The frame's insets keep the Rotator shorter than the frame, and waiting ends once
            // the image matches the new component size.
            await(() -> rotator.getHeight() <= 180 && frameDrawn());
      }
      @Test
      public void iconifyStopsAndRestoreResumes() {
            pause();
            send(WindowEvent.WINDOW_DEICONIFIED);
            awaitChange();
      }
      @Test
      public void paintPutsBackTheLastFrame() {
            pause();
            Image out = rotator.createImage(rotator.getWidth(), rotator.getHeight());
            // A null graphics and a Rotator that was never initialised must both paint without
            // throwing.
            rotator.paint(null);
            new Rotator().paint(out.getGraphics());
            rotator.paint(out.getGraphics());
            assertArrayEquals(pixels(rotator.image), pixels(out));
      }
      @Test
      public void titleShowsTheInfo() {
            assertEquals("Rotator (c) 2002 Example Author", frame.getTitle());
      }
}
