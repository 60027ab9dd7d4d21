/*
 * Sprite drawn as a filled and outlined ellipse whose two colours come from parallel arrays
 * indexed by type, so type must be 0 to 6.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class Planet extends Sprite {
    public int type;
    
    public static final int[] sizes = {1, 1, 2, 1, 2, 1, 1};
    
    /** Fill colors per type */
    private int[] fillColors = {Colors.Cyan, Colors.Orange, Colors.Red, Colors.White, Colors.Magenta, Colors.LightRed, Colors.Blue};
    
    /** Used for outline colors */
    private int[] lineColors = {Colors.White, Colors.Blue, Colors.White, Colors.Magenta, Colors.Blue, Colors.Blue, Colors.Red};
    
    public Planet(int posX, int posY, int speedY, int type) {
        super(posX, posY, speedY);
        this.type = type;
    }
    
    public void draw(Graphics g, int color) {
        g.setColor(fillColors[type]);
        // The box starts at posY - width/2 and is width + 2 wide; with the default 20x20 it is
        // 22x20 at posX-10, posY-10.
        g.fillArc(posX - width / 2, posY - width / 2, width + 2, height, 0, 360);
        
        g.setColor(lineColors[type]);
        g.drawArc(posX - width / 2, posY - width / 2, width + 2, height, 0, 360);
    }
}
