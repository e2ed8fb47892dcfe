/*
 * Prints a fixed line to standard output when run as a program.
 */
package single_server;

public class Test {

    public static void main(String [] args){

        System.out.println("11111111111111111111");

    }

}
