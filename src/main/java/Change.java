/**
 * Pairs a grid cell with the code that Field's replay applies there.
 */
public class Change {
    Point p;
    int upd;
    public Change(Point p,int upd){
        this.p=p;
        this.upd=upd;
    }
}
