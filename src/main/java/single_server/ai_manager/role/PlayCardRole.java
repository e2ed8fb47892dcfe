/*
 * Declares a class with no fields or methods.
 */
package single_server.ai_manager.role;

public class PlayCardRole {
}
