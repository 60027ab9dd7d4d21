/*
 * Scrolling credits screen: each paint applies held scroll keys, refills and moves a falling star
 * field, then draws the text band and a close button. Touch drags scroll the text directly. Select
 * keys move the virtual pointer onto the close button, so the following key release, like a
 * pointer release, goes through handleSelect, which starts scene 0 and makes it current.
 */
package unnamed;

import cube.Main;

import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class CreditsScreen extends GameScreen {
    
    boolean scrollUp = false,scrollDown = false;
    
    SpriteList stars = new SpriteList();
    
    /**
     * The fixed seed gives the same star pattern each time a new screen object is created.
     */
    Random random = new Random(100);
    
    Button[] buttons = new Button[] {new Button("Закрыть",width-Main.font.stringWidth("Закрыть")-10,height-40)};
    
    int pointerX,pointerY;
    
    int scrollY = 0;
    
    //lines of text to be drawn
    String lines[] = new String[] {"CubeRunner","Маленькая аркада, ","созданная только","ради развлечения.","",
    "Сюжет:","Вы и капитан Вилльям","исследуете просторы","киберпространства. Но ","неожиданно на Вас ","нападают межгалактические","киберконтркорабли, ","грозящие вам неминуемой","гибелью","Капитан улетает на ","разведку, и тут Вас","накрывает...","","Управление:","<, 4 - влево",">, 6 - вправо","5, ок - огонь","0 - пауза","Левый софт кей -"," разрядить заряд пуль","1 - взорвать некоторых врагов","9 - показать/скрыть инфо","Альтернативное управление","сенсором.","","Не забывайте собирать","бонусы!","","","=)","","","John Sample (dev_sample),","2013", "port on JavaME dev@example"};
    //y coordinate of the last pointerPressed() or pointerDragged(), used to detect to which side pointer is dragged
    int lastPointerY = 0;
    int unusedCounter = 0;
    
    public CreditsScreen(GameCanvas game,int state) {
        
        super(game,state);
        
    }
    
    private void clampScroll() {
        
        // Held keys scroll 5 pixels per paint, then scrollY is clamped between 0 and height minus
        // the text height 20+lines*18. With 40 lines that height is 740, so on a 320-pixel screen
        // scrollY stays within -420..0. The lower bound is applied last, so on a screen taller
        // than the text the offset ends positive.
        if(scrollUp)
            scrollY += 5;
        if(scrollDown)
            scrollY -= 5;
        if(scrollY > 0)
            scrollY = 0;
        if(scrollY+20+lines.length*18 < height)
            scrollY = height-(20+lines.length*18);
        
    }
    
    public void paint(Graphics g) {
        
        clampScroll();
        
        g.setColor(Colors.Black);
        g.fillRect(0,0,width,height);
        
        // Each frame tops the field up to 300 stars. New stars start above the screen (y from
        // -height to -1) and fall in.
        for(int i=stars.size();i<300;i++)
            stars.addSprite(new Bullet(random.nextInt(width),-height+random.nextInt(height),6));
        
        for(int i=0;i<stars.size();i++) {
            
            stars.getSprite(i).draw(g,Colors.White);
            
            stars.getSprite(i).advance();
            
            // Removing with i-- keeps the loop from skipping the sprite that shifts into slot i.
            if(stars.getSprite(i).posY > height+1)
                stars.removeAt(i--);
            
        }
        
        g.setColor(Colors.Black);
        // The band and its borders stay fixed; only the text moves with scrollY.
        g.fillRect(0,45,width,lines.length*18+15);
        g.setColor(Colors.White);
        g.drawLine(0,45,width,45);
        g.drawLine(0,45+lines.length*18+15,width,45+lines.length*18+15);
        
        g.setFont(Main.font);
        
        for(int i=0;i<lines.length;i++) {
            g.drawString(lines[i],10,20+scrollY + i*18,g.LEFT|g.TOP);
        }
        
        for(int i=0;i<buttons.length;i++) {
            
            buttons[i].updateHover(pointerX,pointerY);
            buttons[i].paint(g);
            
        }
        
    }
    
    public void handleSelect() {
        
        if(buttons[0].contains(pointerX,pointerY)) {
            game.scenes[0].start();
            resetPointer();
            game.currentScene = game.scenes[0].state;
        }
        
    }
    
    private void resetPointer() {
        pointerY = -1;
        pointerX = -1;
        // Set to 1 rather than 0; the next clampScroll pulls it back to 0 when the text is taller
        // than the screen.
        scrollY = 1;
    }
    
    public void keyReleased(int key) {
        
        scrollUp = scrollDown = false;
        
        // Any key release tests the close button at the stored pointer, so it fires only if the
        // pointer was left over the button.
        handleSelect();
        
    }
    
    /**
     * Keys 2 and 8 only set the scroll flags; keyReleased clears them.
     */
    public void keyPressed(int key)  {
        
        switch(key) {
            
            case -1:
            case Canvas.KEY_NUM2:
                scrollUp = true;
                break;
            
            case -2:
            case Canvas.KEY_NUM8:
                scrollDown = true;
                break;
            
            case -7:
            case -5:
            case Canvas.KEY_NUM5:
            // The button's x is width minus label width minus 10, so this point lies 20 pixels
            // right of its left edge and on its top edge, which the inclusive hit test accepts.
            pointerX = width-Main.font.stringWidth("Закрыть")+10;
            pointerY = height-40;
            break;
            
        }
        
    }
    
    public void pointerPressed(int x,int y) {
        
        // The press point is the reference for the first drag step.
        lastPointerY = y;
        
        pointerX = x;
        pointerY = y;
        
    }
    
    public void pointerReleased(int x,int y) {
        
        handleSelect();
        
    }
    
    public void pointerDragged(int x,int y) {
        
        // Dragging down scrolls the text up and the other way round: moving from y 100 to 110
        // lowers scrollY by 10. The same bounds as clampScroll then apply.
        scrollY -= y - lastPointerY;
        lastPointerY = y;
        
        if(scrollY > 0)
            scrollY = 0;
        if(scrollY+20+lines.length*18 < height)
            scrollY = height-(20+lines.length*18);
        
    }
    
}
