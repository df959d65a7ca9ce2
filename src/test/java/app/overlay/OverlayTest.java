/*
 * Draws items through a Renderer onto a 1920x1080 ARGB image set as Screen's graphics, then reads
 * pixels back. It checks that nothing shows before flush, that an item covers x to x+w-1, and that
 * hiding clears its area. It also covers z order, alpha blending, image stretching, and frame
 * switching in a FrameSequence. setUp gives every test a new image and renderer, so no pixels
 * carry over.
 */
package app.overlay;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import app.display.ImageTile;
import app.display.Screen;

class OverlayTest {
	/**
	 * Packed ARGB as getRGB returns it; a pixel that was never drawn reads 0.
	 */
	static final int RED = 0xffff0000;
	static final int BLUE = 0xff0000ff;
	BufferedImage screen;
	Renderer renderer;
	
	@BeforeEach
	void setUp() {
		screen = new BufferedImage(1920, 1080, BufferedImage.TYPE_INT_ARGB);
		Screen.setGraphics(screen.createGraphics());
		renderer = new Renderer();
	}
	
	@Test
	void shownBlockReachesTheScreenAtFlush() {
		ColorBlock block = new ColorBlock(renderer, 100, 50, 30, 20, Color.RED, 100, 0);
		block.setVisible(true);
		// Making the block visible draws nothing on the screen until flush.
		assertEquals(0, screen.getRGB(110, 60));
		renderer.flush();
		assertEquals(RED, screen.getRGB(100, 50));
		// A 30x20 block at (100, 50) covers x 100..129 and y 50..69, so (130, 60) and (110, 70)
		// stay empty.
		assertEquals(RED, screen.getRGB(129, 69));
		assertEquals(0, screen.getRGB(130, 60));
		assertEquals(0, screen.getRGB(110, 70));
	}
	
	@Test
	void hidingClearsTheArea() {
		ColorBlock block = new ColorBlock(renderer, 100, 50, 30, 20, Color.RED, 100, 0);
		ColorBlock other = new ColorBlock(renderer, 400, 400, 10, 10, Color.BLUE, 100, 0);
		block.setVisible(true);
		other.setVisible(true);
		renderer.flush();
		
		block.setVisible(false);
		renderer.flush();
		// Hiding one block clears its area while the other block stays drawn.
		assertEquals(0, screen.getRGB(110, 60));
		assertEquals(BLUE, screen.getRGB(405, 405));
		
		// with nothing left shown, the area is cleared on the screen itself
		other.setVisible(false);
		renderer.flush();
		assertEquals(0, screen.getRGB(405, 405));
	}
	
	@Test
	void higherZOrderPaintsInFront() {
		// Blue at z 5 is in front of red at z 1 where they overlap at (30, 30); red shows only
		// where it alone lies, at (60, 60).
		new ColorBlock(renderer, 0, 0, 50, 50, Color.BLUE, 100, 5).setVisible(true);
		new ColorBlock(renderer, 20, 20, 50, 50, Color.RED, 100, 1).setVisible(true);
		renderer.flush();
		assertEquals(BLUE, screen.getRGB(30, 30));
		assertEquals(RED, screen.getRGB(60, 60));
	}
	
	@Test
	void alphaBelowHundredBlends() {
		new ColorBlock(renderer, 0, 0, 50, 50, Color.RED, 100, 0).setVisible(true);
		ColorBlock front = new ColorBlock(renderer, 0, 0, 50, 50, Color.BLUE, 100, 1);
		front.setVisible(true);
		renderer.flush();
		assertEquals(BLUE, screen.getRGB(10, 10));
		
		// Blue at alpha 50 over opaque red gives an opaque pixel with about 127 of red and 127 of
		// blue, give or take 2.
		front.setAlpha(50);
		renderer.flush();
		Color mixed = new Color(screen.getRGB(10, 10), true);
		assertEquals(255, mixed.getAlpha());
		assertEquals(127, mixed.getRed(), 2);
		assertEquals(127, mixed.getBlue(), 2);
	}
	
	static ImageTile tile(Color color, int w, int h) {
		BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = image.createGraphics();
		g.setColor(color);
		g.fillRect(0, 0, w, h);
		g.dispose();
		return new ImageTile(image);
	}
	
	@Test
	void imageIsDrawnAtItsPlaceAndFixedSize() {
		// The 10x10 tile is stretched to 40x20 at (100, 200), so it reaches (139, 219) and stops
		// there.
		ImageItem item = new ImageItem(renderer, tile(Color.GREEN, 10, 10), 100, 200, 40, 20, 100, 0);
		item.setVisible(true);
		renderer.flush();
		assertEquals(Color.GREEN.getRGB(), screen.getRGB(100, 200));
		assertEquals(Color.GREEN.getRGB(), screen.getRGB(139, 219));
		assertEquals(0, screen.getRGB(140, 210));
		assertEquals(0, screen.getRGB(120, 220));
	}
	
	@Test
	void setFrameMovesToTheFramesOffsetImageAndAlpha() {
		ImageTile[] images = { tile(Color.RED, 20, 20), tile(Color.BLUE, 10, 10) };
		// Frame 0 is a 20x20 red tile at (5, 5), opaque; frame 1 is a 10x10 blue tile at (55, 15)
		// with alpha 50.
		FrameSequence sequence = new FrameSequence(renderer, images,
				new int[] { 5, 55 }, new int[] { 5, 15 }, new int[] { 100, 50 }, 0);
		sequence.setVisible(true);
		renderer.flush();
		assertEquals(Color.RED.getRGB(), screen.getRGB(10, 10));
		
		sequence.setFrame(1);
		renderer.flush();
		// Moving to frame 1 clears the area frame 0 had covered.
		assertEquals(0, screen.getRGB(10, 10));
		assertEquals(55, sequence.getX());
		assertEquals(15, sequence.getY());
		Color shown = new Color(screen.getRGB(60, 20), true);
		assertEquals(0, shown.getRed());
		assertEquals(255, shown.getBlue());
		// At alpha 50 over an empty screen, the pixel is full blue with alpha about 127; (65, 25)
		// lies just past the 10x10 tile.
		assertEquals(127, shown.getAlpha(), 2);
		assertEquals(0, screen.getRGB(65, 25));
	}
}
