/*
 * Keeps one shared holder with the latest get and set test state responses, created on the first
 * getInstance call.
 */
package app.objecttest;

import eu.dorrivik.service2.response.GetObjectTestStateResponse;
import eu.dorrivik.service2.response.SetObjectTestStateResponse;

/**
 * In-memory store of the last object test state responses.
 */
public final class TestStateHolder {
	public static TestStateHolder instance;

	public GetObjectTestStateResponse testState;
	public SetObjectTestStateResponse setTestState;

	public static TestStateHolder getInstance()
	{
		if (instance == null)
			instance = new TestStateHolder();
		return instance;
	}

	/**
	 * Drops both responses but keeps the same holder instance.
	 */
	public void clear()
	{
		testState = null;
		setTestState = null;
	}
}
