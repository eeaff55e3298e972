// Stand-in for the runtime's plain view wrapper.
package anywheresoftware.b4a.objects;

public class ConcreteViewWrapper extends B4XViewWrapper {
}
