/*
 * Declares an empty class with no fields or methods.
 */
package single_server.ai_manager.manager;

public class Data {
}
