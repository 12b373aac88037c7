/*
 * Defines an impact alien with 25 life and a green colour.
 */
package com.renrevex.asteroid.ingame.enemy.types;

public class AlienRadioType extends AlienImpactType {
	public AlienRadioType(int id, int formation) {
		super(id, formation);
		life = 25;
		color.set(0.3f, 1, 0.3f, 1);
	}
}
