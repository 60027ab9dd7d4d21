package unnamed;

import cube.Main;

import javax.microedition.lcdui.Graphics;

/**
 * Text shown in a band at the top of the screen from startTime to endTime inclusive.
 */
public class Dialogue {
    public long startTime, endTime;
    public int side;
    public int order;
    public int offset = 0;
    String[] lines;
    public Dialogue(String text, long startTime, long endTime, int side) {
        this.lines = wrap(text);
        this.startTime = startTime;
        this.endTime = endTime;
        this.side = side;
    }

    // Splits the text into lines that fit the screen width
    private String[] wrap(String s) {
        // Holds at most 16 wrapped lines.
        String[] temp = new String[16];
        int total = 0;
        int start = 0, i;
        int pos = 0;
        
        for(i = 0; i < s.length(); i++) {
            // Widths are summed per character. A line breaks once the sum reaches width - 40, and
            // the crossing character starts the next line; on a 240 px screen that is at 200 px.
            total += Main.font.stringWidth(String.valueOf(s.charAt(i)));

            if(total >= GameCanvas.width - 40) {
                temp[pos] = s.substring(start, i);
                start = i;
                pos++;
                total = 0;
            }
        }
        
        if(i > start) {
            temp[pos] = s.substring(start, i);
            pos++;
        }
        
        // One line returns the text as given; empty text also yields a single empty line.
        if(pos == 0 || pos == 1) {
            return new String[] {s};
        }

        String[] lines = new String[pos];
        System.arraycopy(temp, 0, lines, 0, pos);
        return lines;
    }

    /**
     * Outside the time window draws nothing and returns false; while visible blanks the band and
     * returns true. The band is 20 px plus one font height per line, so 2 lines at 13 px give 46.
     */
    public boolean draw(Graphics g) {
        long time = System.currentTimeMillis();
        
        if(time < startTime || time > endTime) return false;
        
        g.setFont(Main.font);
        g.setColor(Colors.Black);
        int h = 20 + Main.font.getHeight() * lines.length;
        g.fillRect(0, 0, GameCanvas.width, h);
        g.setColor(Colors.White);
        g.drawLine(0, h, GameCanvas.width, h);
        
        int h2 = 0;
        for(int i = 0; i < lines.length; i++) {
            // Text starts at x 30, just right of the speaker box at 20–30.
            g.drawString(lines[i], 30, h2, Graphics.TOP | Graphics.LEFT);
            h2 += Main.font.getHeight();
        }
        
        return true;
    }
    
    public void setTimes(long s, long e) {
        startTime = s;
        endTime = e;
    }
}
