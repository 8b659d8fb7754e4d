package app.config;

import app.network.handler.ResultListener;

/**
 * Adds no members of its own; every method comes from ResultListener.
 */
public interface AppContract extends ResultListener {
}
