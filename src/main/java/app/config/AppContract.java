package app.config;

import app.net.client.ApiClient;

/**
 * Adds no members of its own; every method comes from ApiClient.
 */
public interface AppContract extends ApiClient {
}
