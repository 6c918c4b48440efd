/*
 * Shows an n-by-m board in a Swing window with grid lines, grey rock cells, blue and red crosses
 * on the two starting cells, and both scores. The first paint on the event thread draws this and
 * starts one background thread that calls paint again with getGraphics(). Off the event thread,
 * paint redraws the board and then replays each Change after waiting wait milliseconds, marking
 * its cell and updating sblue and sred. Thirty seconds after the last change it exits the program.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.ArrayList;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

public class Field extends JFrame {
    int i_start;
    int j_start;
    int i_fin;
    int j_fin;
    int delta_i;
    int delta_j;
    int wait;
    int sblue=1;
    int sred=1;
    JLabel blue;
    JLabel red;
    ArrayList<Point> rocks;
    ArrayList<Change> updates;
    Point first;
    Point second;
    int n;
    int m;
    Thread replay;
    Field(int n,int m,Point first, Point second, ArrayList<Point> rocks,ArrayList<Change> updates,int wait){
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        setSize(600,600);
        setLocationRelativeTo(null);
        setBackground(Color.WHITE);
        this.n=n;
        this.m=m;
        this.rocks=rocks;
        this.updates=updates;
        this.first=first;
        this.second=second;
        this.wait=wait;
        i_start=100;
        j_start=75;
        i_fin=550;
        j_fin=525;
        delta_i=(i_fin-i_start)/n;
        delta_j=(j_fin-j_start)/m;
        // Trims the far edges to whole cells: with n=4, delta_i=(550-100)/4=112, so i_fin becomes
        // 548 instead of 550; an n or m of zero makes the division above throw.
        i_fin=i_start+delta_i*n;
        j_fin=j_start+delta_j*m;
        setVisible(true);
    }

    public void paint(Graphics g) {
        Graphics2D g2=(Graphics2D) g;
        g2.setStroke(new BasicStroke(3));
        // Rows run down the y axis and columns across x, so x comes from j and y from i.
        g2.drawRect(j_start,i_start,delta_j*m,delta_i*n);
        for(int i=1;i<n;i++) {
            int ti=i_start+delta_i*i;
            g2.drawLine(j_start,ti,j_fin,ti);
        }
        for(int j=1;j<m;j++){
            int tj=j_start+delta_j*j;
            g2.drawLine(tj,i_start,tj,i_fin);
        }
        g2.setColor(Color.GRAY);
        for(Point r:rocks){
            int[] crd=get_coords(r);
            g2.fillRect(crd[0],crd[1],crd[2]-crd[0],crd[3]-crd[1]);
        }
        g2.setFont(new Font("TimesRoman",Font.PLAIN,30));
        g2.setColor(Color.BLUE);
        g2.drawString("Score: "+Integer.toString(sblue),75,75);
        g2.setColor(Color.RED);
        g2.drawString("Score: "+Integer.toString(sred),400,75);
        g2.setColor(Color.BLUE);
        int[] crd=get_coords(first);

        g2.drawLine(crd[0],crd[1],crd[2],crd[3]);
        g2.drawLine(crd[0],crd[3],crd[2],crd[1]);
        g2.setColor(Color.RED);
        crd=get_coords(second);
        g2.drawLine(crd[0],crd[1],crd[2],crd[3]);
        g2.drawLine(crd[0],crd[3],crd[2],crd[1]);
        // The event thread draws the board and starts the replay once, on a thread of its own.
        if(SwingUtilities.isEventDispatchThread()){
            if(replay==null){
                // This thread is not the event thread, so its paint call skips this branch and
                // runs the replay below.
                replay=new Thread(() -> paint(getGraphics()));
                replay.start();
            }
            return;
        }
        for(int i=0;i< updates.size();i++) {
            try {
                // The pause comes before each change; an interrupt prints its message and ends the
                // replay without exiting.
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                System.out.println(e.getMessage());
                return;
            }
            Change u=updates.get(i);
            Point p=u.p;
            int upd=u.upd;
            crd=get_coords(p);
            // Positive codes draw a cross and add a point, blue for 1 and red for any other;
            // otherwise a filled square moves a point, from red to blue for -1 and from blue to
            // red for any other code.
            if(upd>0 ){
                if(upd==1) {
                    g2.setColor(Color.BLUE);
                    sblue++;
                }
                else{
                    g2.setColor(Color.RED);
                    sred++;
                }
                g2.drawLine(crd[0],crd[1],crd[2],crd[3]);
                g2.drawLine(crd[0],crd[3],crd[2],crd[1]);
            }
            else{
                if(upd==-1){
                    g2.setColor(Color.BLUE);
                    sred--;
                    sblue++;
                }
                else{
                    sblue--;
                    sred++;
                    g2.setColor(Color.RED);
                }

                g2.fillRect(crd[0],crd[1],crd[2]-crd[0],crd[3]-crd[1]);
            }
            g2.setColor(Color.WHITE);
            // Clears the band above the grid so the new scores do not overlap the old ones.
            g2.fillRect(0,0,600,i_start);
            g2.setColor(Color.BLUE);
            g2.drawString("Score: "+Integer.toString(sblue),75,75);
            g2.setColor(Color.RED);
            g2.drawString("Score: "+Integer.toString(sred),400,75);
        }
        try {
            Thread.sleep(30000L);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        // Reached only after every change has played; the final board stays up for thirty seconds
        // first.
        System.exit(0);
    }
    /**
     * Returns {left x, top y, right x, bottom y} of the cell; with delta_i=delta_j=112, cell (0,2)
     * gives {299, 100, 411, 212}.
     */
    int[] get_coords(Point p){
        return new int[]{j_start+delta_j*(p.j),i_start+delta_i*(p.i),j_start+delta_j*(p.j+1),i_start+delta_i*(p.i+1)};
    }
}
