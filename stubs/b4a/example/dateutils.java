// Stand-in for a date utilities library: the modules only declare a field of this type.
package b4a.example;

public class dateutils {
}
