/*
 * Injects SyncService with two dependencies. injectMembers rejects a null target, runs the
 * JobIntentService injector for inherited members, then assigns the fields from the ErrorHandler
 * and SyncManager providers.
 */
package me.mint.service;

import android.support.v4.app.JobIntentService;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.mint.ErrorHandler;
import me.mint.SyncManager;

public final class SyncServiceInjector implements MembersInjector<SyncService> {
  /**
   * The supertype injector is typed on JobIntentService, not IntentService as in the other service
   * injectors in this package.
   */
  private final MembersInjector<JobIntentService> intentServiceInjector;
  private final Provider<ErrorHandler> errorHandler;
  private final Provider<SyncManager> syncManager;

  public SyncServiceInjector(MembersInjector<JobIntentService> intentServiceInjector, Provider<ErrorHandler> errorHandler, Provider<SyncManager> syncManager) {  
    assert intentServiceInjector != null;
    this.intentServiceInjector = intentServiceInjector;
    assert errorHandler != null;
    this.errorHandler = errorHandler;
    assert syncManager != null;
    this.syncManager = syncManager;
  }

  public static MembersInjector<SyncService> create(MembersInjector<JobIntentService> intentServiceInjector, Provider<ErrorHandler> errorHandler, Provider<SyncManager> syncManager) {  
      return new SyncServiceInjector(intentServiceInjector, errorHandler, syncManager);
  }

  @Override
  public void injectMembers(SyncService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    intentServiceInjector.injectMembers(instance);
    // The value from the ErrorHandler provider is stored in the field named discoveryService.
    instance.discoveryService = errorHandler.get();
    instance.syncManager = syncManager.get();
  }
}
