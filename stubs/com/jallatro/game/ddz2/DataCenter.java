/*
 * Stand-in for the other version's data center (com.jallatro.game.ddz2.DataCenter), which is not
 * in this repository. SMainActivity only holds a field of this type.
 */
package com.jallatro.game.ddz2;

public class DataCenter {
}
