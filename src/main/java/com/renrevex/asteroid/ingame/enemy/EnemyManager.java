/*
 * Holds the pool of live enemies, a shared circle shape and a table of enemy types indexed by the
 * int constants. create builds every type and must run before spawn, update, split or damage;
 * dispose releases the pool and shape and clears the table. Each frame update steps every pooled
 * enemy and disables and removes those marked for removal. spawn takes an enemy from the pool and
 * initializes it from a type, split spawns smaller copies of an enemy at its position, and damage
 * hits every active enemy within a radius of a point.
 */
package com.renrevex.asteroid.ingame.enemy;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.renrevex.asteroid.ingame.enemy.types.AlienBossTentacle;
import com.renrevex.asteroid.ingame.enemy.types.AlienBossType;
import com.renrevex.asteroid.ingame.enemy.types.AlienElectricType;
import com.renrevex.asteroid.ingame.enemy.types.AlienImpactType;
import com.renrevex.asteroid.ingame.enemy.types.AlienRadioType;
import com.renrevex.asteroid.ingame.enemy.types.AsteroidBigType;
import com.renrevex.asteroid.ingame.enemy.types.AsteroidBombType;
import com.renrevex.asteroid.ingame.enemy.types.AsteroidCometType;
import com.renrevex.asteroid.ingame.enemy.types.AsteroidElectricType;
import com.renrevex.asteroid.ingame.enemy.types.AsteroidFireType;
import com.renrevex.asteroid.ingame.enemy.types.AsteroidMega;
import com.renrevex.asteroid.ingame.enemy.types.AsteroidNormalType;
import com.renrevex.asteroid.ingame.enemy.types.AsteroidRadioType;
import com.renrevex.asteroid.ingame.enemy.types.AsteroidType;
import com.renrevex.translation.Translate;

public class EnemyManager {

	public static EnemyPool enemies;
	public static CircleShape shape;
	/**
	 * Indexed by the id constants; there are 50 slots, of which ids 0 to 26 are filled by create.
	 */
	public static EnemyType[] types;

	public static final int ASTEROID = 0;
	public static final int ASTEROID_FAST = 1;
	public static final int ASTEROID_FIRE = 2;
	public static final int ASTEROID_COMET = 3;
	public static final int ASTEROID_ELECTRIC = 4;
	public static final int ASTEROID_BOMB = 5;
	public static final int ASTEROID_RADIOACTIVE = 6;

	public static final int ASTEROID_BIG = 7;
	public static final int ASTEROID_MEGA = 8;
	public static final int ASTEROID_SMALL = 9;
	public static final int ASTEROID_FIRE_SMALL = 10;
	public static final int ASTEROID_COMET_SMALL = 11;
	public static final int ASTEROID_ELECTRIC_SMALL = 12;
	public static final int ASTEROID_BOMB_SMALL = 13;
	public static final int ASTEROID_RADIOACTIVE_SMALL = 14;

	public static final int ALIEN_IMPACT_LINE = 15;
	public static final int ALIEN_IMPACT_DOUBLE = 16;
	public static final int ALIEN_IMPACT_TRIPLE = 17;
	public static final int ALIEN_ELECTRIC_LINE = 18;
	public static final int ALIEN_ELECTRIC_DOUBLE = 19;
	public static final int ALIEN_ELECTRIC_TRIPLE = 20;
	public static final int ALIEN_RADIO_LINE = 21;
	public static final int ALIEN_RADIO_DOUBLE = 22;
	public static final int ALIEN_RADIO_TRIPLE = 23;

	public static final int ALIEN_BOSS = 24;
	public static final int ALIEN_BOSS_TENTACLE = 25;
	public static final int ALIEN_BOSS_TONGUE = 26;

	/**
	 * Groups list type ids. The "all" groups leave out ASTEROID_BIG, ASTEROID_MEGA and the boss
	 * types.
	 */
	public static final int[] GROUP_ASTEROIDS = new int[]{ASTEROID, ASTEROID_SMALL, ASTEROID_FAST};
	public static final int[] GROUP_SPECIAL_ASTEROIDS = new int[]{ASTEROID_FIRE, ASTEROID_COMET, ASTEROID_ELECTRIC, ASTEROID_BOMB, ASTEROID_RADIOACTIVE};
	public static final int[] GROUP_SMALL_ASTEROIDS = new int[]{ASTEROID_SMALL, ASTEROID_FIRE_SMALL, ASTEROID_COMET_SMALL, ASTEROID_ELECTRIC_SMALL, ASTEROID_BOMB_SMALL, ASTEROID_RADIOACTIVE_SMALL};
	public static final int[] GROUP_ALL_ASTEROIDS = new int[]{ASTEROID, ASTEROID_SMALL, ASTEROID_FAST, ASTEROID_FIRE, ASTEROID_COMET, ASTEROID_ELECTRIC, ASTEROID_BOMB, ASTEROID_RADIOACTIVE, ASTEROID_FIRE_SMALL, ASTEROID_COMET_SMALL, ASTEROID_ELECTRIC_SMALL, ASTEROID_BOMB_SMALL, ASTEROID_RADIOACTIVE_SMALL};
	public static final int[] GROUP_ALL = new int[]{ASTEROID, ASTEROID_SMALL, ASTEROID_FAST, ASTEROID_FIRE, ASTEROID_COMET, ASTEROID_ELECTRIC, ASTEROID_BOMB, ASTEROID_FIRE_SMALL, ASTEROID_COMET_SMALL, ASTEROID_ELECTRIC_SMALL, ASTEROID_BOMB_SMALL, ASTEROID_RADIOACTIVE_SMALL, ASTEROID_RADIOACTIVE, ALIEN_IMPACT_LINE, ALIEN_IMPACT_DOUBLE, ALIEN_IMPACT_TRIPLE, ALIEN_ELECTRIC_LINE, ALIEN_ELECTRIC_DOUBLE, ALIEN_ELECTRIC_TRIPLE, ALIEN_RADIO_LINE, ALIEN_RADIO_DOUBLE, ALIEN_RADIO_TRIPLE};
	public static final int[] GROUP_ALIENS = new int[]{ALIEN_IMPACT_LINE, ALIEN_IMPACT_DOUBLE, ALIEN_IMPACT_TRIPLE, ALIEN_ELECTRIC_LINE, ALIEN_ELECTRIC_DOUBLE, ALIEN_ELECTRIC_TRIPLE, ALIEN_RADIO_LINE, ALIEN_RADIO_DOUBLE, ALIEN_RADIO_TRIPLE};

	public static void create() {
		shape = new CircleShape();
		enemies = new EnemyPool();
		types = new EnemyType[50];

		// Only the seven base asteroid types pass through add and get translated names; the others
		// are stored directly and keep whatever their constructors set.
		add(new AsteroidNormalType(ASTEROID), "asteroid");

		// The fast variant is a normal asteroid with a lower life factor of 0.75 and an impulse of
		// 4.
		AsteroidType at = new AsteroidNormalType(ASTEROID_FAST);
		at.lifeFactor = 0.75f;
		at.impulse = 4;
		add(at, "asteroid_fast");

		add(new AsteroidFireType(ASTEROID_FIRE), "asteroid_fire");
		add(new AsteroidCometType(ASTEROID_COMET), "asteroid_comet");
		add(new AsteroidElectricType(ASTEROID_ELECTRIC), "asteroid_electric");
		add(new AsteroidBombType(ASTEROID_BOMB), "asteroid_bomb");
		add(new AsteroidRadioType(ASTEROID_RADIOACTIVE), "asteroid_radio");

		types[ASTEROID_BIG] = new AsteroidBigType(ASTEROID_BIG);
		types[ASTEROID_MEGA] = new AsteroidMega(ASTEROID_MEGA);		
		// Small variants reuse the base classes and are adjusted in place by small.
		types[ASTEROID_SMALL] = small(new AsteroidNormalType(ASTEROID_SMALL));
		types[ASTEROID_FIRE_SMALL] = small(new AsteroidFireType(ASTEROID_FIRE_SMALL));		
		types[ASTEROID_COMET_SMALL] = small(new AsteroidCometType(ASTEROID_COMET_SMALL));
		types[ASTEROID_ELECTRIC_SMALL] = small(new AsteroidElectricType(ASTEROID_ELECTRIC_SMALL));
		types[ASTEROID_BOMB_SMALL] = small(new AsteroidBombType(ASTEROID_BOMB_SMALL));
		types[ASTEROID_RADIOACTIVE_SMALL] = small(new AsteroidRadioType(ASTEROID_RADIOACTIVE_SMALL));		

		// Each alien family gets the same second arguments: 0 for LINE, 2 for DOUBLE and 1 for
		// TRIPLE.
		types[ALIEN_IMPACT_LINE] = new AlienImpactType(ALIEN_IMPACT_LINE, 0);
		types[ALIEN_IMPACT_DOUBLE] = new AlienImpactType(ALIEN_IMPACT_DOUBLE, 2);
		types[ALIEN_IMPACT_TRIPLE] = new AlienImpactType(ALIEN_IMPACT_TRIPLE, 1);

		types[ALIEN_ELECTRIC_LINE] = new AlienElectricType(ALIEN_ELECTRIC_LINE, 0);
		types[ALIEN_ELECTRIC_DOUBLE] = new AlienElectricType(ALIEN_ELECTRIC_DOUBLE, 2);
		types[ALIEN_ELECTRIC_TRIPLE] = new AlienElectricType(ALIEN_ELECTRIC_TRIPLE, 1);

		types[ALIEN_RADIO_LINE] = new AlienRadioType(ALIEN_RADIO_LINE, 0);
		types[ALIEN_RADIO_DOUBLE] = new AlienRadioType(ALIEN_RADIO_DOUBLE, 2);
		types[ALIEN_RADIO_TRIPLE] = new AlienRadioType(ALIEN_RADIO_TRIPLE, 1);

		types[ALIEN_BOSS] = new AlienBossType(ALIEN_BOSS);
		types[ALIEN_BOSS_TENTACLE] = new AlienBossTentacle(ALIEN_BOSS_TENTACLE);
		
		// The tongue is a tentacle type with the tongue flag set and its own asset type list.
		AlienBossTentacle tongue = new AlienBossTentacle(ALIEN_BOSS_TONGUE);		 
		tongue.tongue = true;
		tongue.assetTypes = new int[] {10, 11, 11};
		types[ALIEN_BOSS_TONGUE] = tongue;
	}

	/**
	 * type.id must be below 50. For sid "asteroid_fire" the looked-up tags are enemy_asteroid_fire
	 * and enemy_desc_asteroid_fire.
	 */
	private static EnemyType add(EnemyType type, String sid) {
		types[type.id] = type;

		type.name = Translate.fromTag("enemy_" + sid);
		type.description = Translate.fromTag("enemy_desc_" + sid);

		return type;
	}

	/**
	 * Changes the given type and returns it. A lifeFactor of 1 becomes 0.2, baseXp drops to 75 %,
	 * and impulse grows by half. Size, cash and wide are overwritten with fixed values.
	 */
	private static EnemyType small(AsteroidType type) {		
		type.lifeFactor *= 0.2f;		
		type.size = 0.5f;		
		type.baseXp *= 0.75f;
		type.cash = 5;
		type.impulse *= 1.5f;
		type.wide = 9;

		return type;
	}

	public static void dispose() {
		if (enemies != null) {
			enemies.dispose();
			enemies = null;
		}

		if (shape != null) {
			shape.dispose();
			shape = null;
		}

		// Clearing types means create must run again before any spawn.
		types = null;
	}

	public static void update(float dt) {
		// After a removal, e-- makes the next pass look at index e again instead of moving past
		// it.
		for (int e=0;e<enemies.size;e++) {
			Enemy enemy = enemies.items[e];
			enemy.update(dt);
			if (enemy.markedToRemove) {
				enemy.disable();				
				enemies.remove(e);
				e--;
			}
		}
	}

	/**
	 * type must be an id whose slot create filled. The enemy is only initialized here; callers
	 * such as split call its spawn method themselves.
	 */
	public static Enemy spawn(int type, float spawnTime, float levelFactor, float lifeFactor) {
		Enemy enemy = enemies.get();
		enemy.init(types[type], levelFactor, lifeFactor);
		enemy.spawnTime = spawnTime;
		return enemy;
	}

	/**
	 * Example: a size of 1.2 split into 3 gives 0.4 per part, plus jitter of up to ±0.1. The 0.2
	 * floor is applied before the jitter, so a part can end as small as 0.1. Life, damage, cash
	 * and points are divided evenly. The original enemy is left as it is.
	 */
	public static void split(Enemy enemy, int parts) {
		float size = enemy.size / parts;
		float life = enemy.life / parts;		

		if (size <0.2f) size = 0.2f;

		for (int i=0;i<parts;i++) {
			Enemy split = spawn(enemy.typeId, 0, enemy.levelFactor, enemy.lifeFactor);
			split.size = size + MathUtils.random(-0.1f, 0.1f);
			split.life = life;
			split.maxLife = life;
			split.damage = enemy.damage / parts;
			split.cash = enemy.cash / parts;
			split.points = enemy.points / parts;
			split.color.set(enemy.color);

			// The copy's body is only moved after spawn(). It is placed within 0.5 of the parent
			// on each axis, with the parent's angle and velocity.
			split.spawn();
			split.pos.y = enemy.pos.y + MathUtils.random(-0.5f, 0.5f);
			split.pos.x = enemy.pos.x + MathUtils.random(-0.5f, 0.5f);
			split.body.setTransform(split.pos, enemy.angle);
			split.body.setLinearVelocity(enemy.body.getLinearVelocity());
		}		

	}

	/**
	 * Compares squared distances to avoid a square root. With a range of 2 and radius2 of 1, an
	 * enemy is hit when dst2 < 5, a distance below about 2.24.
	 */
	public static void damage(Vector2 pos, int damageType, float damage, float range) {
		for (int i=0;i<enemies.size;i++) {
			Enemy enemy = enemies.items[i];
			// Inactive pooled enemies are skipped.
			if (enemy.active) {				
				float dst2 = enemy.pos.dst2(pos);
				if (dst2 < (range*range + enemy.radius2)) {
					enemy.hit(damageType, damage);
				}
			}
		}
	}

}
