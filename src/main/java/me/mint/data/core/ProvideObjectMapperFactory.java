/*
 * Supplies a Jackson ObjectMapper by calling CoreModule.provideObjectMapper, which takes no
 * arguments, and rejecting a null mapper with a NullPointerException.
 */
package me.mint.data.core;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;

public final class ProvideObjectMapperFactory
  implements Factory
{
  static
  {
    assertionsOff = true;
  }
  
  public ProvideObjectMapperFactory(CoreModule coreModule)
  {
    if (!assertionsOff && coreModule == null) {
      throw new AssertionError();
    }
    module = coreModule;
  }
  
  public static Factory<ObjectMapper> create(CoreModule coreModule)
  {
    return new ProvideObjectMapperFactory(coreModule);
  }
  
  /**
   * Forwards to provideObjectMapper. No mapper is kept here, so sharing one instance across gets
   * depends entirely on the module.
   */
  @Override
  public Object get()
  {
    return provideObjectMapper();
  }
  
  public ObjectMapper provideObjectMapper()
  {
    ObjectMapper mapper = module.provideObjectMapper();
    // Keeps the non-null contract for the injected mapper.
    if (mapper == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return mapper;
  }
  
  private static final boolean assertionsOff;
  private final CoreModule module;
}
