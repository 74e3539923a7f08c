// Stand-in for the crash reporting kit base: the type the kit host takes.
package a.a.a.a;

public abstract class i {
}
