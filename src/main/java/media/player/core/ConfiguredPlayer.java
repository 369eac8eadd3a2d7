/*
 * Final subclass of PlayerCore that only passes its three constructor arguments to the superclass.
 */
package media.player.core;

import paging.PagingRegistry;

public final class ConfiguredPlayer extends PlayerCore {

	public ConfiguredPlayer(int section, int attr, PagingRegistry registry) {
		super(section, attr, registry);
	}

}
