/*
 * A ModuleSpec implementation with no members of its own.
 */
package unnamed;

public final class EmptyModule implements ModuleSpec{

   

}
