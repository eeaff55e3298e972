// Stand-in for a library module: the modules only declare a field of this type.
package dsds.ds2form;

public class httputils2service {
}
