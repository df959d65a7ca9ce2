package app.overlay;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import app.display.ImageTile;
import app.display.Screen;

class ImageItemTest {
	BufferedImage screen;
	Renderer renderer;
	
	@BeforeEach
	void setUp() {
		screen = new BufferedImage(1920, 1080, BufferedImage.TYPE_INT_ARGB);
		Screen.setGraphics(screen.createGraphics());
		renderer = new Renderer();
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
		FrameSequence sequence = new FrameSequence(renderer, images,
				new int[] { 5, 55 }, new int[] { 5, 15 }, new int[] { 100, 50 }, 0);
		sequence.setVisible(true);
		renderer.flush();
		assertEquals(Color.RED.getRGB(), screen.getRGB(10, 10));
		
		sequence.setFrame(1);
		renderer.flush();
		assertEquals(0, screen.getRGB(10, 10));
		assertEquals(55, sequence.getX());
		assertEquals(15, sequence.getY());
		Color shown = new Color(screen.getRGB(60, 20), true);
		assertEquals(0, shown.getRed());
		assertEquals(255, shown.getBlue());
		assertEquals(127, shown.getAlpha(), 2);
		assertEquals(0, screen.getRGB(65, 25));
	}
}
