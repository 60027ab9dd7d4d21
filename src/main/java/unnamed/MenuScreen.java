/*
 * Draws the animated main menu and turns cursor or pointer input into scene changes. Each paint
 * refills and moves the stars, runs random 300-particle explosions, moves shots fired from the
 * ship, then draws the buttons with hover from the cursor and the title strip on top. Keys step
 * the cursor between button rows and pointer events set it directly; activateSelected tests every
 * button against the cursor and starts the matching scene before making it current, or ends the
 * app for the exit button. start() zeroes the cursor and clears the three sprite lists.
 */
package unnamed;

import cube.Main;

import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class MenuScreen extends GameScreen {
	/**
	 * Array order is not screen order: by y the rows are new game at 50, help at 100, splash at
	 * 150 and exit at 200, and activateSelected relies on these indexes.
	 */
	Button[] buttons = new Button[] {
			new Button("Новая игра", 40, 50), // 0
			new Button("Выход", 40, 200), // 1
			new Button("Помощь", 40, 100), // 2
			new Button("Заставка", 40, 150), }; // 3
	Random random = new Random(100);
	Sprite ship = new Sprite(width / 2, height - 20, 0);
	SpriteList bullets = new SpriteList();
	SpriteList stars = new SpriteList();
	SpriteList explosions = new SpriteList();
	/**
	 * start() zeroes both, so the first key press always lands on the top row.
	 */
	int cursorX = height / 2;
	int cursorY = width / 2;
	long frameCounter;
	long fps;
	long lastFpsTime;

	public MenuScreen(GameCanvas mainWindow, int machineState) {
		super(mainWindow, machineState);
	}

	public void paint(Graphics g) {

		if (System.currentTimeMillis() - lastFpsTime > 1000) {
			fps = frameCounter;
			frameCounter = 0;
			lastFpsTime = System.currentTimeMillis();
		}

		frameCounter++;

		g.setColor(Colors.Black);
		g.fillRect(0, 0, width, height);

		// Keeps 600 stars, adding the whole shortfall each frame, as in the game screen.
		for (int i = stars.size(); i < 600; i++) {
			stars.addSprite(new Bullet(random.nextInt(width), -height
					+ random.nextInt(height), 6));
		}

		// Обновление взрывов
		for (int i = 0; i < explosions.size(); i++) {
			explosions.getSprite(i).draw(g, Colors.White);
			explosions.getSprite(i).advance();
			explosions.getSprite(i).age--;

			if (explosions.getSprite(i).age < 0)
				explosions.removeAt(i--);
		}

		// Случайно срабатывающие взрывы
		if (random.nextInt(45) == 0) {
			float stepAngle = (float) (random.nextFloat() * Math.PI / 2);
			float currAngle = 0;

			int startX = random.nextInt(width), startY = random
					.nextInt(height);

			for (int j = 0; j < 300; j++) {
				explosions.addSprite(new Explosion(startX, startY, random
						.nextInt(10) + 1, currAngle));
				currAngle += stepAngle;
			}
		}
		// Отображение звезд
		for (int i = 0; i < stars.size(); i++) {
			stars.getSprite(i).draw(g, Colors.White);
			stars.getSprite(i).advance();
			if (stars.getSprite(i).posY > height + 1)
				stars.removeAt(i--);
		}

		for (int i = 0; i < bullets.size(); i++) {
			bullets.getSprite(i).draw(g, Colors.Yellow);
			bullets.getSprite(i).move(-1);
			if (bullets.getSprite(i).posY < -10)
				bullets.removeAt(i--);
		}

		// Отображение кнопок
		for (int i = 0; i < buttons.length; i++) {
			// Hover is recomputed from the cursor every frame.
			buttons[i].updateHover(cursorX, cursorY);
			buttons[i].paint(g);
		}

		ship.draw(g, Colors.Red);

		// Оформление

		g.setColor(Colors.Black);
		// The 18-pixel title strip is painted after the scene, hiding anything that passes under
		// it.
		g.fillRect(0, 0, width, 18);

		g.setFont(Main.font);

		g.setColor(Colors.White);
		g.drawLine(0, 18, width, 18);
                g.drawString("CubeRunner", width / 2
                                - Main.font.stringWidth("CubeRunner") / 2, 0,
                                Graphics.TOP | Graphics.LEFT);
                                
		g.drawString("FPS : " + fps, width - 100, 18, Graphics.TOP
				| Graphics.LEFT);
		g.drawString("Частиц : " + (stars.size() + explosions.size()),
				width - 100, 36, Graphics.TOP | Graphics.LEFT);
	}

	public void activateSelected() {
		// Each button is tested on its own, and start() runs before currentScene switches to the
		// new scene.
		if (buttons[0].contains(cursorX, cursorY)) {
			game.scenes[1].start();
			GameCanvas.currentScene = game.scenes[1].state;
		}
		if (buttons[1].contains(cursorX, cursorY)) {
			game.app.notifyDestroyed();
		}
		if (buttons[2].contains(cursorX, cursorY)) {
			game.scenes[5].start();
			GameCanvas.currentScene = game.scenes[5].state;
		}
		if (buttons[3].contains(cursorX, cursorY)) {
			game.scenes[6].start();
			GameCanvas.currentScene = game.scenes[6].state;
		}
	}

	public void keyPressed(int keyCode) {
		// A cursor outside the rows resets to 0, so down then lands on 50, the top row, and up
		// clamps to 50 as well.
		if (cursorY < 50 || cursorY > 200)
			cursorY = 0;
		switch (keyCode) {

		case -2:
		case Canvas.KEY_NUM8:
			// Key moves fix cursorX at 41, one pixel right of the buttons' x of 40.
			cursorX = 41;
			cursorY += 50;
			if (cursorY > 200)
				cursorY = 200;
			break;

		case -5:
		case Canvas.KEY_NUM5:
			activateSelected();
			break;

		case -1:
		case Canvas.KEY_NUM2:
			cursorY -= 50;
			cursorX = 41;
			if (cursorY < 50)
				cursorY = 50;
			break;
		}
	}

	public void pointerDragged(int x, int y) {
		cursorX = x;
		cursorY = y;
		ship.posX = x;
		ship.posX = Math.min(ship.posX, width - ship.width);
		ship.posX = Math.max(ship.posX, ship.width);
	}

	public void pointerPressed(int x, int y) {
                cursorX = x;
                cursorY = y;
                ship.posX = x;
                ship.posX = Math.min(ship.posX, width - ship.width);
                ship.posX = Math.max(ship.posX, ship.width);
                bullets.addSprite(new Paddle(ship.posX, ship.posY - 10, 5));
		}
	
	/**
	 * Release moves the ship and fires, then activates with the cursor last set by press or drag,
	 * since release does not update it.
	 */
	public void pointerReleased(int x, int y) {
                ship.posX = x;
                ship.posX = Math.min(ship.posX, width - ship.width);
                ship.posX = Math.max(ship.posX, ship.width);
                bullets.addSprite(new Paddle(ship.posX, ship.posY - 10, 5));
                activateSelected();
	}
        
	public void start() {
		cursorX = 0;
		cursorY = 0;
		bullets.clearSprites();
		stars.clearSprites();
		explosions.clearSprites();
	}
}
