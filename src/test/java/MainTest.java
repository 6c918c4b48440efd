/*
 * Starts Main on a generated or missing log, then inspects the resulting Field windows. replaysLog
 * checks the stored points, the single rock, both scores and the on-screen colour of one cell,
 * then confirms the Swing event thread still runs queued tasks. missingLogPrintsMessage captures
 * standard output and checks that the path is printed and no window opens.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Robot;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * Runs Main as the jar does. Field exits the JVM 30 seconds after its replay, so these stay short.
 */
public class MainTest {
    /**
     * Frame.getFrames also returns windows left by earlier tests in the same JVM, so callers
     * either compare counts or take the first entry.
     */
    static ArrayList<Field> fields(){
        ArrayList<Field> list=new ArrayList<>();
        for(Frame f:Frame.getFrames())
            if(f instanceof Field)
                list.add((Field) f);
        return list;
    }

    @Test
    public void replaysLog() throws Exception {
        File log=File.createTempFile("replay",".log");
        log.deleteOnExit();
        // Scores from 1 and 1: red cross 1-2, blue fill 2-1, red fill 1-2, blue cross 2-2.
        Files.writeString(log.toPath(),"3 3\n1 -100 0\n0 0 0\n0 0 2\n1 0 2\n0 2 -1\n1 1 -2\n2 0 1\n-1 -1 -1\n");
        Main.main(new String[]{log.getPath(),"0"});
        // Takes the first Field window; the checks below expect two points at opposite corners and
        // one rock in column 1.
        Field f=fields().get(0);
        assertEquals(0,f.first.i);
        assertEquals(0,f.first.j);
        assertEquals(2,f.second.i);
        assertEquals(2,f.second.j);
        assertEquals(1,f.rocks.size());
        assertEquals(1,f.rocks.get(0).j);
        // The blue fill of cell (0,2), read from the screen at the middle of that cell.
        int[] crd=f.get_coords(new Point(0,2));
        java.awt.Point at=f.getLocationOnScreen();
        Robot robot=new Robot();
        Color cell=null;
        // Polls every 50 ms for up to 5 s, since painting and scores may lag behind main
        // returning; on timeout the last reading goes to the asserts.
        for(long end=System.currentTimeMillis()+5000;System.currentTimeMillis()<end;Thread.sleep(50)){
            // Entries 0 and 2 are averaged as the x bounds and 1 and 3 as the y bounds, then
            // offset by the window's screen origin.
            cell=robot.getPixelColor(at.x+(crd[0]+crd[2])/2,at.y+(crd[1]+crd[3])/2);
            if(f.sblue==2 && f.sred==2 && Color.BLUE.equals(cell))
                break;
        }
        assertEquals(2,f.sblue);
        assertEquals(2,f.sred);
        assertEquals(Color.BLUE,cell);
        // The replay and the 30 s wait leave the event thread free, so the window can be closed.
        CountDownLatch ran=new CountDownLatch(1);
        SwingUtilities.invokeLater(ran::countDown);
        assertTrue(ran.await(5,TimeUnit.SECONDS));
    }

    @Test
    public void missingLogPrintsMessage() {
        String path=new File("no-such-dir/game.log").getAbsolutePath();
        int before=fields().size();
        PrintStream out=System.out;
        ByteArrayOutputStream buf=new ByteArrayOutputStream();
        // Buffers stdout so the message can be searched; the finally restores it even if main
        // throws.
        System.setOut(new PrintStream(buf,true));
        try {
            Main.main(new String[]{path,"0"});
        } finally {
            System.setOut(out);
        }
        assertTrue(buf.toString().contains(path));
        // An unchanged count means no window opened for the missing log.
        assertEquals(before,fields().size());
    }
}
