/*
 * Assembles a LocationRequest by pulling four observable settings from their providers and handing
 * them to LocationModule.provideLocationRequest. All four providers are asked again on every
 * get(), so each request uses whatever they return at that moment. A null request is rejected with
 * a NullPointerException.
 */
package me.mint.data.location;

import com.google.android.gms.location.LocationRequest;
import dagger.internal.Factory;
import javax.inject.Provider;
import me.mint.ObservableValue;

public final class LocationRequestFactory implements Factory<LocationRequest> {
  private final LocationModule module;

  /**
   * Supplies the interval as ObservableValue<Long>; it is the only input of that type, so the
   * compiler will catch it being swapped with one of the three Integer inputs.
   */
  private final Provider<ObservableValue<Long>> intervalProvider;

  private final Provider<ObservableValue<Integer>> fastestIntervalProvider;

  private final Provider<ObservableValue<Integer>> smallestDisplacementProvider;

  private final Provider<ObservableValue<Integer>> priorityProvider;

  /**
   * The constructor only stores its dependencies and invokes none of them, so building this
   * factory does not query any provider.
   */
  public LocationRequestFactory(
      LocationModule module,
      Provider<ObservableValue<Long>> intervalProvider,
      Provider<ObservableValue<Integer>> fastestIntervalProvider,
      Provider<ObservableValue<Integer>> smallestDisplacementProvider,
      Provider<ObservableValue<Integer>> priorityProvider) {
    assert module != null;
    this.module = module;
    assert intervalProvider != null;
    this.intervalProvider = intervalProvider;
    assert fastestIntervalProvider != null;
    this.fastestIntervalProvider = fastestIntervalProvider;
    assert smallestDisplacementProvider != null;
    this.smallestDisplacementProvider = smallestDisplacementProvider;
    assert priorityProvider != null;
    this.priorityProvider = priorityProvider;
  }

  /**
   * Java evaluates arguments left to right, so on each call the providers are queried interval
   * first, then fastest interval, smallest displacement and priority last.
   */
  @Override
  public LocationRequest get() {
    // Argument order must match provideLocationRequest. Fastest interval, smallest displacement and
    // priority all share the type ObservableValue<Integer>, so swapping two of them still compiles.
    LocationRequest request =
        module.provideLocationRequest(
            intervalProvider.get(),
            fastestIntervalProvider.get(),
            smallestDisplacementProvider.get(),
            priorityProvider.get());
    if (request == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return request;
  }

  public static Factory<LocationRequest> create(
      LocationModule module,
      Provider<ObservableValue<Long>> intervalProvider,
      Provider<ObservableValue<Integer>> fastestIntervalProvider,
      Provider<ObservableValue<Integer>> smallestDisplacementProvider,
      Provider<ObservableValue<Integer>> priorityProvider) {
    return new LocationRequestFactory(
        module, intervalProvider, fastestIntervalProvider, smallestDisplacementProvider, priorityProvider);
  }
}
