/*
 * Game-over cutscene: each paint draws a falling star field and descending enemies whose shots
 * join the star list. It then draws either a timed series of dialogue lines or, once gameOver is
 * set, a result box with the final score and an exit button. start must run when the screen
 * becomes current, because it stamps startTime and schedules the five messages. After 20 seconds,
 * or on any key press, the result box appears, and selecting its button starts scene 0.
 */
package unnamed;

import cube.Main;

import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class GameOverScreen extends GameScreen {
    
    SpriteList enemies = new SpriteList();
    
    SpriteList stars = new SpriteList();
    
    Random random = new Random(100);
    
    Dialogue[] messages;
    
    Button[] buttons = new Button[] {new Button("Выход",width/2 - Main.font.stringWidth("Выход")/2,height/2 + 25)};
    
    long startTime;
    
    int pointerX,pointerY;
    
    private boolean gameOver;
    
    public GameOverScreen(GameCanvas game,int state) {
        
        super(game,state);
        
        messages = new Dialogue[] {
            new Dialogue("Чшшш ...",0,0,0),
            new Dialogue("Лейтенант!!",0,0,0),
            new Dialogue("Прием!!",0,0,0),
            new Dialogue("Неееет... Неужели он погиб... ",0,0,0),
            new Dialogue("Я должен отомстить за это! ",0,0,0)
        };
        
    }
    
    public void paint(Graphics g) {
        
        g.setColor(Colors.Black);
        g.fillRect(0,0,width,height);
        
        // As in the credits, this refill tops the list up to 100. Enemy shots also go into this
        // list, so once it holds 100 or more, no new stars are added.
        for(int i=stars.size();i<100;i++)
            stars.addSprite(new Bullet(random.nextInt(width),-height+random.nextInt(height),6));
        
        // In about one paint in ten, an enemy is added above the screen while fewer than 20 exist.
        if(random.nextInt(10) == 0 && enemies.size() < 20)
            enemies.addSprite(new Sprite(random.nextInt(width),-height+random.nextInt(height),6));
        
        for(int i=0;i<stars.size();i++) {
            
            stars.getSprite(i).draw(g,Colors.White);
            
            stars.getSprite(i).advance();
            
            if(stars.getSprite(i).posY > height+1)
                stars.removeAt(i--);
            
        }
        
        for(int i=0;i<enemies.size();i++) {
            
            enemies.getSprite(i).draw(g,Colors.Silver);
            
            enemies.getSprite(i).advance();
            
            if(random.nextInt(10) == 0) {
                
                // Each enemy fires with a 1-in-10 chance per paint. The shot starts 10 pixels
                // above it at a random x across its width and moves at half its speedY. It is
                // stored in the star list, so it is drawn and culled like a star.
                stars.addSprite(new Bullet(enemies.getSprite(i).posX - enemies.getSprite(i).width/2+random.nextInt(enemies.getSprite(i).width),enemies.getSprite(i).posY-10,enemies.getSprite(i).speedY/2));
            }
            
            if(enemies.getSprite(i).posY > height+10)
                enemies.removeAt(i--);
            
        }
        
        // Twenty seconds after start the cutscene ends; the last message window closes at 19
        // seconds, just before this.
        if(System.currentTimeMillis() >= startTime + 20000)
            gameOver = true;
        
        if(!gameOver) {
            g.setColor(Colors.White);
            
            for(int i=0;i<messages.length;i++) {
                
                if(messages[i].draw(g)) {
                    
                    // For each message whose draw returns true, a 10x10 marker at (20,10) shows
                    // blue for side 0 and red for any other side.
                    if(messages[i].side == 0)
                        g.setColor(Colors.Blue);
                    else
                        g.setColor(Colors.Red);
                    
                    g.fillRect(20,10,10,10);
                    
                    g.setColor(Colors.White);
                    
                    g.drawRect(20,10,10,10);
                    
                }
                
            }
            
            
        } else {
            
            g.setFont(Main.font);
            
            g.setColor(Colors.Black);
            g.fillRect(width/2-100,height/2-60,200,100);
            g.setColor(Colors.White);
            g.drawRect(width/2-100,height/2-60,200,100);
            
            String line = "Game Over";
            
            g.drawString(line,width/2 - Main.font.stringWidth(line)/2,height/2 - 30,g.LEFT|g.TOP);
            
            g.setFont(Main.font);
            
            // The score shown is the one the game stored in game.finalScore.
            line = "Результат : "+game.finalScore;
            
            g.drawString(line,width/2 - Main.font.stringWidth(line)/2,height/2,g.LEFT|g.TOP);
            
            for(int i=0;i<buttons.length;i++) {
                
                buttons[i].updateHover(pointerX,pointerY);
                buttons[i].paint(g);
                
            }
            
        }
        
        
    }
    
    public void start() {
        
        startTime = System.currentTimeMillis();
        
        gameOver = false;
        
        // Windows are absolute times from startTime, with one-second gaps before the fourth and
        // fifth lines.
        messages[0].setTimes(startTime + 1000, startTime + 4000);
        messages[1].setTimes(startTime + 4000, startTime + 7000);
        messages[2].setTimes(startTime + 7000, startTime + 10000);
        messages[3].setTimes(startTime + 11000, startTime + 15000);
        messages[4].setTimes(startTime + 16000, startTime + 19000);
        
    }
    
    public void handleSelect() {
        
        if(buttons[0].contains(pointerX,pointerY)) {
            // Clearing the pointer first keeps the button from matching again when this screen is
            // shown later.
            pointerX = pointerY = -1;
            game.scenes[0].start();
            game.currentScene = game.scenes[0].state;
        }
        
    }
    
    public void keyReleased(int key) {
        // Key releases act only once the result box is showing.
        if(gameOver)
            handleSelect();
        
    }
    
    public void keyPressed(int key)  {
        
        // Any key press ends the cutscene and puts pointerX on the exit button's left edge.
        // pointerY moves onto its top edge only after 20 seconds or for the listed select codes,
        // so other keys pressed early leave pointerY as it was.
        pointerX = width/2 - Main.font.stringWidth("Выход")/2;
        
        if(System.currentTimeMillis() - startTime > 20000 || key == -5 || key == 5 || key == Canvas.KEY_NUM5 || key == 1087) {
        pointerY = height/2 + 25;
        }
        
        gameOver = true;
        
    }
    
    public void pointerPressed(int x,int y) {
        
        pointerX = x;
        pointerY = y;
        
    }
    
    public void pointerReleased(int x,int y) {
        
        handleSelect();
        
    }
}
