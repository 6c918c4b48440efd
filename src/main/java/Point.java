/**
 * A grid cell: row i and column j.
 */
public class Point {
    int i;
    int j;
    public Point(){
    }
    public Point(int i,int j){
        this.i=i;
        this.j=j;
    }
}
