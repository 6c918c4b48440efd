/*
 * Reads the replay log named by the first argument and opens a Field that plays it, using the
 * second argument as the delay in milliseconds. The log holds n and m, then n*m cell codes (1 blue
 * start, 2 red start, -100 rock, others ignored), then triples i j k until one starts with -1.
 */
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Scanner;

public class Main {
    public static void main(String[] args) {
        String logfile=args[0];
        int wait=Integer.parseInt(args[1]);
        InputStream ins=null;
        try {
            ins=new FileInputStream(logfile);
        } catch (FileNotFoundException e) {
            System.out.println(e.getMessage());
            return;
        }
        Scanner scan=new Scanner(ins);
        int n=scan.nextInt();
        int m=scan.nextInt();
        ArrayList<Point> rocks=new ArrayList<>();
        ArrayList<Change> updates=new ArrayList<>();
        Point first=new Point();
        // If the grid has no 2, red keeps this default Point; the same holds for blue and 1.
        Point second=new Point();
        for(int i=0;i<n;i++){
            for(int j=0;j<m;j++){
                int x=scan.nextInt();
                if(x==1)
                    first=new Point(i,j);
                else if(x==2)
                    second=new Point(i,j);
                else if(x==-100)
                    rocks.add(new Point(i,j));
            }
        }
        while(true) {
            int i = scan.nextInt();
            int j = scan.nextInt();
            int k = scan.nextInt();
            // All three numbers are read before this check, so the closing -1 still needs two more
            // values after it.
            if (i == -1) {
                break;
            }
            updates.add(new Change(new Point(i, j), k));
        }
        scan.close();
        new Field(n,m,first,second,rocks,updates,wait);
    }
}
