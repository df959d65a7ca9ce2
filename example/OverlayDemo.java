/*
 * Example: a 1920x1080 window stands in for the player's scene; an Animator shows a
 * ColorBlock, an ImageItem and a FrameSequence on it for ten seconds, stepping the sequence's
 * frames from a Tickable. Run it as the README says.
 */
import app.display.ImageTile;
import app.display.Screen;
import app.overlay.Animator;
import app.overlay.ColorBlock;
import app.overlay.FrameSequence;
import app.overlay.ImageItem;
import app.overlay.Tickable;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.util.concurrent.CountDownLatch;

/**
 * Opens a borderless black 1920x1080 frame, hands its graphics to Screen, shows three items on one
 * Animator, then runs update and flush about every 40 ms for ten seconds before disposing the
 * frame.
 */
public class OverlayDemo {
	public static void main(String[] args) throws Exception {
		Frame frame = new Frame("Overlay example");
		frame.setUndecorated(true);
		// With repaint ignored, AWT paint events do not draw over what the items put straight onto
		// the frame's graphics.
		frame.setIgnoreRepaint(true);
		frame.setBackground(Color.BLACK);
		frame.setSize(1920, 1080);
		// windowOpened counts this latch down, so main's await holds getGraphics back until the
		// window exists.
		final CountDownLatch opened = new CountDownLatch(1);
		frame.addWindowListener(new WindowAdapter() {
			public void windowOpened(WindowEvent e) {
				opened.countDown();
			}
		});
		frame.setVisible(true);
		// draw only once the window is on screen
		opened.await();
		Thread.sleep(500);
		// Screen keeps this graphics object statically, and BackBuffer's blits draw through it, so
		// it has to be set before the first flush.
		Screen.setGraphics((Graphics2D)frame.getGraphics());
		
		Animator animator = new Animator(1);
		// As OverlayTest shows, the last two arguments are alpha and z order: this opaque block
		// sits at z 0, behind the disc.
		new ColorBlock(animator, 160, 160, 600, 300, new Color(40, 110, 220), 100, 0).setVisible(true);
		// The disc is drawn at z 1 with alpha 70, so it is blended in front of the block where the
		// two overlap.
		new ImageItem(animator, disc(Color.ORANGE, 200), 560, 360, 400, 400, 70, 1).setVisible(true);
		
		ImageTile[] images = new ImageTile[8];
		int[] xOffsets = new int[8];
		int[] yOffsets = new int[8];
		int[] alphas = new int[8];
		for(int i = 0; i < images.length; i++) {
			// The hue steps an eighth of the way round the color wheel per frame, and the diameter
			// grows from 80 to 220 (i = 7).
			images[i] = disc(Color.getHSBColor(i / 8f, 0.8f, 1f), 80 + 20 * i);
			// Frame i sits 90*i right and 10*i up, and fades from alpha 100 to 65; for i = 7 that
			// is (630, -70) at alpha 65.
			xOffsets[i] = 90 * i;
			yOffsets[i] = -10 * i;
			alphas[i] = 100 - 5 * i;
		}
		final FrameSequence sequence = new FrameSequence(animator, images, xOffsets, yOffsets, alphas, 2);
		sequence.setVisible(true);
		sequence.setBounds(1000, 600, -1, -1);
		
		animator.start(new Tickable() {
			private int time;
			public void update(int tick, int frameTime) {
				// Keeps the latest frame time in milliseconds for tick to read.
				time = frameTime;
			}
			public boolean needsTick() {
				return true;
			}
			public void tick() {
				// a new frame every 150 ms
				sequence.setFrame(time / 150 % sequence.getFrameCount());
			}
		});
		
		long end = System.currentTimeMillis() + 10000;
		// Each pass hands the animator a rising tick count, then flush pushes the changed areas to
		// the screen; at 40 ms per pass that is roughly 250 passes.
		for(int tick = 0; System.currentTimeMillis() < end; tick++) {
			animator.update(tick);
			animator.flush();
			Thread.sleep(40);
		}
		frame.dispose();
	}
	
	/**
	 * Returns a transparent ARGB square holding an antialiased filled circle of diameter size, so
	 * its corners stay see-through.
	 */
	private static ImageTile disc(Color color, int size) {
		BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = image.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g.setColor(color);
		g.fillOval(0, 0, size, size);
		g.dispose();
		return new ImageTile(image);
	}
}
