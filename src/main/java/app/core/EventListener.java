/*
 * Declares one callback that hands an ActionCallback to implementers.
 */
package app.core;

import action.ActionCallback;

public interface EventListener {
	 void onEvent(ActionCallback action);

}
