/*
 * Runs a round of the shooter: each paint both advances and draws the whole world, spawning
 * enemies, enemy missiles and turrets at random, moving every sprite list, resolving hits,
 * applying timed bonuses and drawing the HUD. Input handlers only move the player, add shots,
 * toggle pause or HUD, or call the salvo and detonation helpers, so motion speed is tied to how
 * often paint is called. The move loops remove with removeAt(i--) so the element shifted into slot
 * i is not skipped. start() resets score, shell, speed, timers and every list but bullets before a
 * round, and game over hands score and player x to scene 3.
 */
package unnamed;

import cube.Main;

import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class GameplayScreen extends GameScreen {
	/**
	 * Index of each timed bonus in bonusTimers and also the Planet type drawn by
	 * random.nextInt(7), so the values 0 to 6 must stay in step with Planet.
	 */
	private static final int POWERUP_SLOW_TIME = 0;
	private static final int POWERUP_FAST_BULLETS = 1;
	private static final int POWERUP_MORE_BULLETS = 2;
	private static final int POWERUP_POINTS = 3;
	private static final int POWERUP_FORCE_FIELD = 4;
	private static final int POWERUP_DETONATION = 5;
	private static final int POWERUP_SHELL = 6;

	/**
	 * Each kind of object has its own list, and paint walks them in a fixed order, so later lists
	 * are drawn over earlier ones.
	 */
	SpriteList enemies = new SpriteList();
	SpriteList bullets = new SpriteList();
	SpriteList rain = new SpriteList();
	SpriteList turrets = new SpriteList();
	SpriteList explosions = new SpriteList();
	SpriteList powerups = new SpriteList();
	SpriteList missiles = new SpriteList();

	/**
	 * Fall speed for new enemies and turrets and the upper bound for particle speed in kill
	 * bursts; it rises by one every 25 enemy spawns up to 8.
	 */
	int enemySpeed = 2;
	int baseAmmo = 20;

	long fpsTimer = 0;
	int frameCount;
	int fps;
	/**
	 * Cap on player shots in flight, so free shots are maxAmmo minus bullets.size(); the
	 * more-bullets bonus sets it to three times baseAmmo.
	 */
	int maxAmmo = 20;

	/**
	 * start() does not reset this, so the speed-up schedule carries over from earlier rounds.
	 */
	int spawnCounter = 0;
	int score = 0;
	/**
	 * Starts at 5 here but start() sets 10, the value the 200-pixel HUD bar is sized for.
	 */
	int shellIntegrity = 5;
	int pointerX;
	int pointerY;
	/**
	 * Fixed seed 100, so each new GameplayScreen object draws the same random sequence.
	 */
	Random random = new Random(100);

	/**
	 * The player sits 20 pixels above the bottom; only posX is changed, and the input handlers
	 * clamp it.
	 */
	Sprite player = new Sprite(GameCanvas.width / 2, GameCanvas.height - 20,
			0);
	/**
	 * One countdown per bonus type, indexed by the POWERUP constants, counting frames of remaining
	 * effect.
	 */
	int[] bonusTimers = new int[10];

	private boolean paused;
	private boolean showHud = true;

	public GameplayScreen(GameCanvas mainWindow, int machineState) {
		super(mainWindow, machineState);
	}

	public void paint(Graphics g) {
		g.setFont(Main.font);

		// Counts frames inside each window longer than a second; fps then holds the count of the
		// window just finished.
		if (System.currentTimeMillis() - fpsTimer > 1000) {
			fps = frameCount;
			frameCount = 0;
			fpsTimer = System.currentTimeMillis();
		}
		frameCount++;

		g.setColor(Colors.Black);
		g.fillRect(0, 0, GameCanvas.width, GameCanvas.height);

		// Добавление фоновых частиц
		for (int i = rain.size(); i < 400; i++) {
			// Tops the rain back up to 400 particles every frame, placing new ones at a random
			// height above the top edge so they fall into view staggered.
			rain.addSprite(new Bullet(random.nextInt(GameCanvas.width), -GameCanvas.height
					+ random.nextInt(GameCanvas.height), 6));
		}

		// Spawning only happens while unpaused; the drawing below still runs when paused so the
		// frozen scene stays visible.
		if (!paused) {
			// Случайное добавление врагов
			if (random.nextInt(10) == 0) {
				enemies.addSprite(new Sprite(
						random.nextInt(GameCanvas.width), -10, enemySpeed));

				// One in ten new enemies gets health 20, so it takes 20 bullet hits to destroy.
				if (random.nextInt(10) == 0)
					enemies.getSprite(enemies.size() - 1).setHealth(20);
                               
                                spawnCounter++;
 
	                        // Каждые 25 спавнов скорость падающих врагов увеличивается
       		                if (spawnCounter % 25 == 0) {
                      		    // Example: spawns 25, 50 and so on up to 150 raise the speed from
                      		    // 2 to 8, after which the min holds it at 8.
                      		    enemySpeed++;
                        	    enemySpeed = Math.min(enemySpeed, 8);
                    		}
			}

			// Случайный спавн вражеских ракет
			if (random.nextInt(50) == 0 && enemies.size() > 0) {
				// About one frame in 50 a random live enemy is picked as the shooter, and nothing
				// fires if it is lower than height/2 - 50.
				int target = random.nextInt(enemies.size());
				int enemyX = enemies.getSprite(target).posX;
				int enemyY = enemies.getSprite(target).posY;
				if (enemyY < GameCanvas.height / 2 - 50) {
					double dist = Math.sqrt((player.posX - enemyX)
							* (player.posX - enemyX) + (player.posY - enemyY)
							* (player.posY - enemyY));
					// The enemy is always above the player here, so dist is not zero, and acos of
					// the horizontal share gives an angle from 0 to π measured from the x axis.
					double angle = Math.acos((player.posX - enemyX) / dist);
					// Missiles travel at twice their shooter's fall speed.
					missiles.addSprite(new Bullet2(enemyX, enemyY,
							enemies.getSprite(target).speedY * 2, angle));
				}
			}

			// Случайный спавн вражеских турелей
			if (random.nextInt(100) == 0) {
				turrets.addSprite(new Turret(random, random.nextInt(GameCanvas.width),
						-10, enemySpeed));
			}
		}

		// Every list below is drawn before it is moved, so paused objects still show.
		for (int i = 0; i < rain.size(); i++) {
			rain.getSprite(i).draw(g, Colors.White);
			if (!paused) {
				rain.getSprite(i).advance();
				if (rain.getSprite(i).posY > GameCanvas.height + 1)
					rain.removeAt(i--);
			}
		}

		for (int i = 0; i < explosions.size(); i++) {
			explosions.getSprite(i).draw(g, Colors.White);
			if (!paused) {
				explosions.getSprite(i).advance();
				// Explosions start at age 100 and are dropped once it goes below zero, so each
				// particle lives 101 unpaused frames.
				explosions.getSprite(i).age--;

				if (explosions.getSprite(i).age < 0)
					explosions.removeAt(i--);
			}
		}

		for (int i = 0; i < missiles.size(); i++) {
			missiles.getSprite(i).draw(g, Colors.Orange);
			if (!paused) {
				missiles.getSprite(i).advance();
				// Missiles expire the same way, by their own age counter, with no effect on the
				// player.
				missiles.getSprite(i).age--;

				if (missiles.getSprite(i).age < 0)
					missiles.removeAt(i--);
			}
		}

		for (int i = 0; i < enemies.size(); i++) {
			enemies.getSprite(i).draw(g, Colors.Silver);
			enemies.getSprite(i).drawHealthBar(g, pointerX, pointerY);
			if (!paused) {
				enemies.getSprite(i).advance();

				// Случайные частицы от врагов
				if (random.nextInt(10) == 0) {
					rain.addSprite(new Bullet(enemies.getSprite(i).posX
							- enemies.getSprite(i).width / 2
							+ random.nextInt(enemies.getSprite(i).width),
							enemies.getSprite(i).posY - 10, enemies.getSprite(
									i).speedY / 2));
				}
				if (enemies.getSprite(i).posY > GameCanvas.height + 10)
					enemies.removeAt(i--);
			}
		}

		for (int i = 0; i < powerups.size(); i++) {
			powerups.getSprite(i).draw(g, Colors.Silver);
			if (!paused) {
				powerups.getSprite(i).advance();
				if (powerups.getSprite(i).posY > GameCanvas.height + 10)
					powerups.removeAt(i--);
			}
		}

		for (int i = 0; i < turrets.size(); i++) {
			turrets.getSprite(i).draw(g, Colors.Silver);
			if (!paused) {
				turrets.getSprite(i).advance();
				if (turrets.getSprite(i).posY > GameCanvas.height + 10)
					turrets.removeAt(i--);
			}
		}

		for (int i = 0; i < bullets.size(); i++) {
			bullets.getSprite(i).draw(g, Colors.Yellow);
			if (!paused) {
				// Player shots move with move(-1) and are dropped once their y passes above -10.
				bullets.getSprite(i).move(-1);
				if (bullets.getSprite(i).posY < -10)
					bullets.removeAt(i--);
			}
		}

		// Проверка столкновений
		for (int i = 0; i < bullets.size(); i++)
			for (int j = 0; j < enemies.size()
					&& i < bullets.size(); j++) {
				// After a hit, bullets.removeAt(i) shifts the next bullet into slot i, so the
				// inner loop goes on testing that bullet against the remaining enemies; the i <
				// bullets.size() bound stops it when the removed bullet was the last.
				if (enemies.getSprite(j).collidesWith(bullets.getSprite(i))) {
					bullets.removeAt(i);
					enemies.getSprite(j).health--;

					// Enemies lose one health per hit and are destroyed only at zero or below.
					if (enemies.getSprite(j).health <= 0) {
						// Добавить взрыв
						float stepAngle = (float) (random.nextFloat()
								* Math.PI / 2);
						float currAngle = 0;
						for (int k = 0; k < 300; k++) {
							explosions.addSprite(new Explosion(
									(enemies.getSprite(j).posX), (enemies
											.getSprite(j).posY), random
											.nextInt(enemySpeed) + 1,
									currAngle));
							currAngle += stepAngle;
						}
						// Случайная возможность спавна улучшений
						if (random.nextInt(5) == 0) {
							powerups.addSprite(new Planet(enemies.getSprite(j).posX,
									enemies.getSprite(j).posY, 5, random
											.nextInt(7)));
						}
						score++;
						enemies.removeAt(j);
					}    
				}
			}
		
		// Столкновения снарядов с ракетами
		for (int i = 0; i < bullets.size(); i++)
			for (int j = 0; j < missiles.size()
					&& i < bullets.size(); j++) {
				// Bullets hit missiles by centre distance under 8 pixels rather than collidesWith,
				// and each hit scores 5.
				if (distance(bullets.getSprite(i).posX, bullets.getSprite(i).posY,
						missiles.getSprite(j).posX, missiles.getSprite(j).posY)
						< 8) {
					// The bullet goes first, but the missile at j is still read for the burst
					// position, since only the bullet list changed.
					bullets.removeAt(i);
					// Добавить взрыв
					float stepAngle = (float) (random.nextFloat()
							* Math.PI / 2);
					float currAngle = 0;
					for (int k = 0; k < 300; k++) {
						explosions.addSprite(new Explosion(
								(missiles.getSprite(j).posX), (missiles
										.getSprite(j).posY), random
										.nextInt(enemySpeed) + 1,
								currAngle));
						currAngle += stepAngle;
					}
					missiles.removeAt(j);
					score += 5;
				 }  
			}

			// Столкновения врагов со Снарядом
			for (int i = 0; i < enemies.size(); i++) {
				// Each enemy touching the player costs one shell point and is removed; this burst
				// re-randomises the step after every particle and doubles the speed range.
				if (enemies.getSprite(i).collidesWith(player)) {
					shellIntegrity--;
					float stepAngle = (float) (random.nextFloat()
							* Math.PI / 2);
					float currAngle = 0;
					for (int j = 0; j < 200; j++) {
						explosions.addSprite(new Explosion(player.posX,
								player.posY, random.nextInt(enemySpeed * 2) + 1,
								currAngle));
						currAngle += stepAngle;
						stepAngle = (float) (random.nextFloat() * Math.PI / 2);
					}
					enemies.removeAt(i);
					// Game over sends the score through game.finalScore and the player x through
					// game.playerX, then switches to the warp scene. Missiles and explosions are not
					// cleared here, and start() clears them.
					if (shellIntegrity <= 0) {
						bullets.clearSprites();
						game.finalScore = score;
						GameCanvas.currentScene = game.scenes[3].state;
						game.playerX = player.posX;
						game.scenes[3].start();
						rain.clearSprites();
						enemies.clearSprites();
						powerups.clearSprites();
						turrets.clearSprites();
					}
				}
			}

			// Столкновение ракет со Снарядом
			for (int i = 0; i < missiles.size(); i++) {
				// Missile hits work like enemy hits: one shell point, a 200-particle burst at the
				// player and the same game-over hand-off.
				if (player.collidesWith(missiles.getSprite(i))) {
					shellIntegrity--;
					float stepAngle = (float) (random.nextFloat()
							* Math.PI / 2);
					float currAngle = 0;
					for (int j = 0; j < 200; j++) {
						explosions.addSprite(new Explosion(player.posX,
								player.posY, random.nextInt(enemySpeed * 2) + 1,
								currAngle));
						currAngle += stepAngle;
						stepAngle = (float) (random.nextFloat() * Math.PI / 2);
					}
					missiles.removeAt(i);
					if (shellIntegrity <= 0) {
						bullets.clearSprites();
						game.finalScore = score;
						GameCanvas.currentScene = game.scenes[3].state;
						game.playerX = player.posX;
						game.scenes[3].start();
						rain.clearSprites();
						enemies.clearSprites();
						powerups.clearSprites();
						turrets.clearSprites();
					}
				}
			}

			// Действие бонусов
			for (int i = 0; i < powerups.size(); i++) {
				// A pickup adds 200 times the Planet.sizes entry for its type to that timer rather
				// than replacing it, so catching the same type twice stacks the duration.
				if (powerups.getSprite(i).collidesWith(player)) {
					// Длительности различных бонусов
					bonusTimers[((Planet) powerups.getSprite(i)).type] += 200
							* (Planet.sizes[((Planet) powerups.getSprite(i)).type]);
					// Очки
					if (((Planet) powerups.getSprite(i)).type == POWERUP_POINTS)
						score += 100;
					// Очки и взрыв врагов
					if (((Planet) powerups.getSprite(i)).type == POWERUP_DETONATION) {
						// Score never drops below zero, so the +10 makes detonateAll's check pass;
						// the net result is the 10 points spent back plus one per enemy destroyed.
						score += 10;

						detonateAll();
					}
					// Восстановление оболочки
					if (((Planet) powerups.getSprite(i)).type == POWERUP_SHELL)
						shellIntegrity = 10;
					powerups.removeAt(i);
				}
			}

			// The player is drawn after all lists, so it stays on top of them.
			player.draw(g, Colors.Red);

			// Замедление времени
			if (bonusTimers[POWERUP_SLOW_TIME] > 0) {
				// While the timer runs it counts down one per unpaused frame and startMoving is
				// called on each enemy; once it reaches zero the else branch calls stopMoving on
				// each enemy every frame.
				if (!paused)
					bonusTimers[POWERUP_SLOW_TIME]--;
				for (int i = 0; i < enemies.size(); i++)
					enemies.getSprite(i).startMoving();
			} else {
				bonusTimers[POWERUP_SLOW_TIME] = 0;
				for (int i = 0; i < enemies.size(); i++)
					enemies.getSprite(i).stopMoving();
			}

			// Быстрые пули
			if (bonusTimers[POWERUP_FAST_BULLETS] > 0) {
				// activate is called on each shot while the timer runs and startMoving once it has
				// run out, so shots fired during the bonus get activate on the next frame.
				if (!paused)
					bonusTimers[POWERUP_FAST_BULLETS]--;
				for (int i = 0; i < bullets.size(); i++)
					bullets.getSprite(i).activate();
			} else {
				bonusTimers[POWERUP_FAST_BULLETS] = 0;
				for (int i = 0; i < bullets.size(); i++)
					bullets.getSprite(i).startMoving();
			}

			// Больше пуль
			if (bonusTimers[POWERUP_MORE_BULLETS] > 0) {
				if (!paused)
					bonusTimers[POWERUP_MORE_BULLETS]--;
				// Example: baseAmmo 20 gives 60 shots during the bonus and 20 after it.
				maxAmmo = baseAmmo * 3;
			} else {
				bonusTimers[POWERUP_MORE_BULLETS] = 0;
				maxAmmo = baseAmmo;
			}

			// Силовое поле
			if (bonusTimers[POWERUP_FORCE_FIELD] > 0) {
				if (!paused)
					bonusTimers[POWERUP_FORCE_FIELD]--;
				g.setColor(Colors.Magenta);
				g.drawLine(0, GameCanvas.height - 80, GameCanvas.width,
						GameCanvas.height - 80);
				for (int i = 0; i < enemies.size(); i++) {
					if (!paused && enemies.getSprite(i).posY > GameCanvas.height - 90) {
						float stepAngle = (float) (random.nextFloat()
								* Math.PI / 2);
						float currAngle = 0;
						for (int j = 0; j < 300; j++) {
							explosions.addSprite(new Explosion(
									(enemies.getSprite(i).posX), (enemies
											.getSprite(i).posY), random
											.nextInt(enemySpeed) + 1,
									currAngle));
							currAngle += stepAngle;
						}
						score++;
						enemies.removeAt(i);
					}
				}

				for (int i = 0; i < missiles.size(); i++) {
					if (!paused && missiles.getSprite(i).posY > GameCanvas.height - 80)
						missiles.removeAt(i);
				}
			} else
				bonusTimers[POWERUP_FORCE_FIELD] = 0;

			// Отображение счета и боезапаса
			if (showHud) {
				// HUD rows are spaced by the font height, so the layout follows Main.font.
				final int lineHeight = Main.font.getHeight();
				g.setColor(Colors.White);
				g.drawString("Результат: " + score, 0, 0, Graphics.TOP | Graphics.LEFT);
				// Free shots set the bar colour; with maxAmmo 20, 0 to 4 is red, 5 magenta (below
				// 20/3 = 6), 6 to 9 yellow and 10 to 20 green, at 5 pixels a shot inside a maxAmmo
				// * 5 outline.
				g.drawString("Доступно выстрелов: " + (maxAmmo - bullets.size()), 0,
						lineHeight, Graphics.TOP | Graphics.LEFT);

				// Отображение доступных выстрелов
				if (maxAmmo - bullets.size() < maxAmmo / 4)
					g.setColor(Colors.Red);
				else if (maxAmmo - bullets.size() < maxAmmo / 3)
					g.setColor(Colors.Magenta);
				else if (maxAmmo - bullets.size() < maxAmmo / 2)
					g.setColor(Colors.Yellow);
				else if (maxAmmo - bullets.size() <= maxAmmo)
					g.setColor(Colors.Green);
				g.fillRect(0, lineHeight * 2 + 1, (maxAmmo - bullets.size()) * 5, 5);
				// Shell colour: below 2 red, 2 magenta, 3 and 4 yellow, 5 to 10 green; at 20
				// pixels a point, 10 points fill the 200-pixel outline.
				if (shellIntegrity < 2)
					g.setColor(Colors.Red);
				else if (shellIntegrity < 3)
					g.setColor(Colors.Magenta);
				else if (shellIntegrity < 5)
					g.setColor(Colors.Yellow);
				else if (shellIntegrity <= 10)
					g.setColor(Colors.Green);
				g.fillRect(width / 2, lineHeight * 2 + 1, shellIntegrity * 20, 5);
				g.setColor(Colors.White);
				g.drawRect(0, lineHeight * 2 + 1, maxAmmo * 5, 5);
				g.drawRect(width / 2, lineHeight * 2 + 1, 200, 5);
				g.drawString("Целостность оболочки:", width / 2, lineHeight * 3,
						Graphics.TOP | Graphics.LEFT);
				// Бонусы
				g.drawString("Бонусы: ", 0, lineHeight * 3, Graphics.TOP | Graphics.LEFT);
				g.drawString("Замедление: " + bonusTimers[POWERUP_SLOW_TIME], 0, lineHeight * 4,
						Graphics.TOP | Graphics.LEFT);
				g.drawString("Быстрые пули: " + bonusTimers[POWERUP_FAST_BULLETS], 0, lineHeight * 5,
						Graphics.TOP | Graphics.LEFT);
				g.drawString("Больше пуль: " + bonusTimers[POWERUP_MORE_BULLETS], 0, lineHeight * 6,
						Graphics.TOP | Graphics.LEFT);
				g.drawString("Силовое поле: " + bonusTimers[POWERUP_FORCE_FIELD], 0, lineHeight * 7,
						Graphics.TOP | Graphics.LEFT);
				// Вывод FPS и частиц
				g.drawString("FPS : " + fps, width / 2, lineHeight * 4,
						Graphics.TOP | Graphics.LEFT);
				// Particles count rain and explosions; entities count turrets, enemies and player
				// shots, leaving out missiles and bonuses.
				g.drawString("Частиц : " + (rain.size() + explosions.size()),
						width / 2, lineHeight * 5, Graphics.TOP | Graphics.LEFT);
				g.drawString("Сущн. : " + (turrets.size() + enemies.size() + bullets.size()),
						width / 2, lineHeight * 6, Graphics.TOP | Graphics.LEFT);
			}

			// An 80 by 40 box centred on the screen, drawn last so it covers the scene.
			if (paused) {
				g.setColor(Colors.Black);
				g.fillRect(width / 2 - 40, height / 2 - 20, 80, 40);

				g.setColor(Colors.White);
				g.drawRect(width / 2 - 40, height / 2 - 20, 80, 40);

				g.drawString("Пауза", width / 2 - 17, height / 2,
						Graphics.TOP | Graphics.LEFT);
			}
		}

		/**
		 * For keys handled both here and in keyReleased, one press and release moves the ship 10
		 * pixels and can add two shots; a second salvo on release returns early since the first
		 * filled the cap, while a second detonation costs 10 more if the score allows.
		 */
		public void keyPressed ( int keyCode){
                        switch (keyCode) {
                                case -6:
                                        fireSalvo();
                                        break;
                                case -4:
                                case Canvas.KEY_NUM6:
                                        player.posX += 5;
                                        break;
                                case -3:
                                case Canvas.KEY_NUM4:
                                        player.posX -= 5;
                                        break;
                                case Canvas.KEY_NUM1:
                                        detonateAll();
                                        break;
                                case Canvas.KEY_NUM9:
                                        showHud = !showHud;
                                        break;
                        }

                        // Пауза на нулевой цифре и символе ь
                        if (keyCode == Canvas.KEY_NUM0 || keyCode == 1100)
                                paused = !paused;

                        // A shot is added only while fewer than maxAmmo are in flight, at speed 5
                        // and 5 pixels above the player.
                        if ((keyCode == -5 || keyCode == Canvas.KEY_NUM5 || keyCode == 5 || keyCode == 1087)
                                        && bullets.size() < maxAmmo) {
                                bullets.addSprite(new Paddle(player.posX, player.posY - 5,
                                                5));
                        }
                        // The clamp keeps posX between player.width and GameCanvas.width -
                        // player.width; the max runs last, so it wins if the screen is narrower
                        // than two ship widths.
                        player.posX = Math.min(player.posX, GameCanvas.width
                                        - player.width);
                        player.posX = Math.max(player.posX, player.width);
                }

                /**
                 * The early return also keeps the step below from dividing by zero. With 20 free
                 * shots and width 240 the step is 12, and the 20 shots go out at x = 12 to 240.
                 */
                private void fireSalvo() {
                        // Залп всеми оставшимися выстрелами
                        if (score < 5 || bullets.size() >= maxAmmo)
                                return;
                        // A salvo costs 5 points and fills every free slot with speed-7 shots
                        // spread across the width at the player's own height.
                        score -= 5;
                        int step = GameCanvas.width / (maxAmmo - bullets.size());
                        int posX = step;
                        for (int i = bullets.size(); i < maxAmmo; i++) {
                                bullets.addSprite(new Paddle(posX, player.posY, 7));
                                posX += step;
                        }
                }

                // Взрыв вражеских кораблей за очки
                private void detonateAll() {
                        // Detonation costs 10 points and each destroyed enemy gives one back, so
                        // with 4 enemies on screen the net cost is 6.
                        if (score < 10)
                                return;
                        score -= 10;
                        for (int i = 0; i < enemies.size(); i++) {
                                // The step here ranges up to π, wider than the π/2 used for kills,
                                // with 200 particles per enemy.
                                float stepAngle = (float) (random.nextFloat() * Math.PI);
                                float currAngle = 0;
                                for (int j = 0; j < 200; j++) {
                                        // Красиво взрываем
                                        explosions.addSprite(new Explosion(
                                                        (enemies.getSprite(i).posX),
                                                        (enemies.getSprite(i).posY), random
                                                                        .nextInt(enemySpeed) + 1, currAngle));
                                        currAngle += stepAngle;
                                }
                                // Возможность спавна улучшений, если враг взорвался
                                if (random.nextInt(10) == 5) {
                                        powerups.addSprite(new Planet(enemies.getSprite(i).posX,
                                                        enemies.getSprite(i).posY, 7, random
                                                                        .nextInt(7)));
                                }
                                enemies.removeAt(i--);
                                score++;
                        }
                }

                /**
                 * Euclidean distance, used for bullet-missile hits.
                 */
                public double distance(double x1, double y1, double x2, double y2) {
                        return Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
                }

                /**
                 * Repeats the keyPressed actions and adds codes 4, 3, 1088, 1072 and 1082; pause
                 * and HUD toggles are not here, so they flip once per press.
                 */
                public void keyReleased ( int keyCode){
                        switch (keyCode) {
                                case -6:
                                        fireSalvo();
                                        break;
                                case -4:
                                case 4:
                                case Canvas.KEY_NUM6:
                                case 1088:
                                        player.posX += 5;
                                        break;
                                case -3:
                                case 3:
                                case Canvas.KEY_NUM4:
                                case 1072:
                                        player.posX -= 5;
                                        break;
                                case Canvas.KEY_NUM1:
                                case 1082:
                                        detonateAll();
                                        break;
                        }
                        if ((keyCode == -5 || keyCode == 5 || keyCode == Canvas.KEY_NUM5 || keyCode == 1087)
                                        && bullets.size() < maxAmmo)
                                bullets.addSprite(new Paddle(player.posX, player.posY - 5,
                                                5));
                        player.posX = Math.min(player.posX, GameCanvas.width
                                        - player.width);
                        player.posX = Math.max(player.posX, player.width);
                }

                /**
                 * Held keys keep moving the ship 5 pixels and firing on each repeat event, with
                 * the same key set as keyReleased.
                 */
                public void keyRepeated ( int keyCode){
                        switch (keyCode) {
                                case -6:
                                        fireSalvo();
                                        break;
                                case -4:
                                case 4:
                                case Canvas.KEY_NUM6:
                                case 1088:
                                        player.posX += 5;
                                        break;
                                case -3:
                                case 3:
                                case Canvas.KEY_NUM4:
                                case 1072:
                                        player.posX -= 5;
                                        break;
                                case Canvas.KEY_NUM1:
                                case 1082:
                                        detonateAll();
                                        break;

                        }
                        if ((keyCode == -5 || keyCode == 5 || keyCode == Canvas.KEY_NUM5 || keyCode == 1087)
                                        && bullets.size() < maxAmmo)
                                bullets.addSprite(new Paddle(player.posX, player.posY - 5,
                                                5));
                        player.posX = Math.min(player.posX, GameCanvas.width
                                        - player.width);
                        player.posX = Math.max(player.posX, player.width);
                }

                /**
                 * Dragging is ignored while paused; it also stores the pointer position that paint
                 * passes to each enemy's drawHealthBar.
                 */
                public void pointerDragged ( int x, int y){
                        if (!paused) {
                                pointerX = x;
                                pointerY = y;
                                player.posX = x;
                                player.posX = Math.min(player.posX, GameCanvas.width
                                                - player.width);
                                player.posX = Math.max(player.posX, player.width);
                        }
                }

                /**
                 * No paused check is made, so release fires even while paused, and a tap can add
                 * two shots together with pointerPressed.
                 */
                public void pointerReleased ( int x, int y){
                        if (bullets.size() < maxAmmo)
                                bullets.addSprite(new Paddle(player.posX, player.posY - 5,
                                                5));
                }

                /**
                 * The shot is added before posX changes, so it leaves from the ship's old
                 * position.
                 */
                public void pointerPressed ( int x, int y){
                        if (bullets.size() < maxAmmo)
                                bullets.addSprite(new Paddle(player.posX, player.posY - 5,
                                                5));
                        player.posX = x;
                        player.posX = Math.min(player.posX, width - player.width);
                        player.posX = Math.max(player.posX, player.width);
                }

                /**
                 * Bullets are not cleared here, and spawnCounter and the Random keep their values
                 * from earlier rounds.
                 */
                public void start () {
                        rain.clearSprites();
                        enemies.clearSprites();
                        powerups.clearSprites();
                        turrets.clearSprites();
                        missiles.clearSprites();
                        explosions.clearSprites();
                        player.posX = width / 2;
                        enemySpeed = 2;
                        score = 0;
                        paused = false;
                        baseAmmo = 20;
                        // fpsTimer 0 makes the next paint start a fresh fps window at once.
                        fpsTimer = 0;
                        maxAmmo = 20;
                        shellIntegrity = 10;

                        for (int i = 0; i < bonusTimers.length; i++)
                                bonusTimers[i] = 0;
                }
	
}
