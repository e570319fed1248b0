/*
 * Fills GCMIntentService's package-visible dependency fields from Dagger providers. create and the
 * constructor only store the providers, checking each for null when Java assertions are enabled.
 * injectMembers runs the JobIntentService injector first, then pulls one value from each provider
 * and assigns it to the matching field. Because every call asks the providers again, whether a
 * service gets shared or fresh instances depends on how those providers are scoped, and the
 * service's repeated inject calls reach this method each time.
 */
package me.mint.gcm;

import android.content.res.Resources;
import android.support.v4.app.JobIntentService;
import android.support.v4.content.LocalBroadcastManager;

import dagger.MembersInjector;
import javax.inject.Provider;

import me.mint.ErrorHandler;
import me.mint.ObservableValue;
import me.mint.data.chat.ChatMessageRepository;
import me.mint.data.chat.ChatStore;
import me.mint.data.user.UserRepository;

public final class GCMIntentServiceMembersInjector implements MembersInjector<GCMIntentService> {
	  /**
	   * Injects the members declared by the JobIntentService superclass before this class sets its
	   * own fields.
	   */
	  private final MembersInjector<JobIntentService> jobService;

	  private final Provider<Resources> resourcesProvider;

	  private final Provider<UserRepository> userRepositoryProvider;

	  private final Provider<ChatStore> chatRepositoryProvider;

	  /**
	   * Supplies the flag the service reads to decide whether an incoming chat message is stored
	   * or shown.
	   */
	  private final Provider<ObservableValue<Boolean>> mainActivityActiveProvider;

	  private final Provider<LocalBroadcastManager> localBroadcastManagerProvider;

	  private final Provider<ChatMessageRepository> chatMessageStoreProvider;

	  private final Provider<ErrorHandler> errorReporterProvider;

	  public GCMIntentServiceMembersInjector(MembersInjector<JobIntentService> jobService,
	      Provider<Resources> resourcesProvider,
	      Provider<UserRepository> userRepositoryProvider,
	      Provider<ChatStore> chatRepositoryProvider,
	      Provider<ObservableValue<Boolean>> mainActivityActiveProvider,
	      Provider<LocalBroadcastManager> localBroadcastManagerProvider,
	      Provider<ChatMessageRepository> chatMessageStoreProvider,
	      Provider<ErrorHandler> errorReporterProvider) {  
	    // These checks run only when assertions are enabled; otherwise a null provider is stored
	    // and fails later, inside injectMembers.
	    assert jobService != null;
	    this.jobService = jobService;
	    assert resourcesProvider != null;
	    this.resourcesProvider = resourcesProvider;
	    assert userRepositoryProvider != null;
	    this.userRepositoryProvider = userRepositoryProvider;
	    assert chatRepositoryProvider != null;
	    this.chatRepositoryProvider = chatRepositoryProvider;
	    assert mainActivityActiveProvider != null;
	    this.mainActivityActiveProvider = mainActivityActiveProvider;
	    assert localBroadcastManagerProvider != null;
	    this.localBroadcastManagerProvider = localBroadcastManagerProvider;
	    assert chatMessageStoreProvider != null;
	    this.chatMessageStoreProvider = chatMessageStoreProvider;
	    assert errorReporterProvider != null;
	    this.errorReporterProvider = errorReporterProvider;
	  }

	  /**
	   * Static factory that does exactly what the constructor does.
	   */
	  public static MembersInjector<GCMIntentService> create(MembersInjector<JobIntentService> jobService,
	      Provider<Resources> resourcesProvider,
	      Provider<UserRepository> userRepositoryProvider,
	      Provider<ChatStore> chatRepositoryProvider,
	      Provider<ObservableValue<Boolean>> mainActivityActiveProvider,
	      Provider<LocalBroadcastManager> localBroadcastManagerProvider,
	      Provider<ChatMessageRepository> chatMessageStoreProvider,
	      Provider<ErrorHandler> errorReporterProvider) {  
	    return new GCMIntentServiceMembersInjector(jobService, resourcesProvider, userRepositoryProvider, chatRepositoryProvider, mainActivityActiveProvider, localBroadcastManagerProvider, chatMessageStoreProvider, errorReporterProvider);
	  }

	  @Override
	  public void injectMembers(GCMIntentService instance) {
	    // A null target is rejected up front, before the superclass injector or any provider is
	    // touched.
	    if (instance == null) {
	      throw new NullPointerException("Cannot inject members into a null reference");
	    }
	    // Superclass members are injected first, matching field-injection order from supertype to
	    // subtype.
	    jobService.injectMembers(instance);
	    instance.resources = resourcesProvider.get();
	    instance.userRepository = userRepositoryProvider.get();
	    instance.chatRepository = chatRepositoryProvider.get();
	    instance.mainActivityActive = mainActivityActiveProvider.get();
	    instance.localBroadcastManager = localBroadcastManagerProvider.get();
	    instance.chatMessageStore = chatMessageStoreProvider.get();
	    instance.errorReporter = errorReporterProvider.get();
	  }

}
