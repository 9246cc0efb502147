/*
 * Builds one v2 Retrofit service for the client's environment and hands it to seven repositories,
 * which the getters expose. Every repository is created once in the constructor. Each getter
 * therefore returns the same instance for the object's lifetime, and all of them share one HTTP
 * client and one base address.
 */
package com.prinotro.sdk.v2;

import com.google.gson.Gson;
import com.prinotro.sdk.PrinotroClient;
import com.prinotro.sdk.builders.ClientBuilder;
import com.prinotro.sdk.builders.Host;
import com.prinotro.sdk.builders.URLBuilder;
import com.prinotro.sdk.v2.repositories.EventDetails;
import com.prinotro.sdk.v2.repositories.Highlights;
import com.prinotro.sdk.v2.repositories.Home;
import com.prinotro.sdk.v2.repositories.Password;
import com.prinotro.sdk.v2.repositories.PasswordStrength;
import com.prinotro.sdk.v2.repositories.Search;
import com.prinotro.sdk.v2.repositories.UserWallet;
import com.prinotro.sdk.v2.services.PrinotroV2Service;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The coroutine repositories, all on one v2 service of the client's server.
 */
public class PrinotroV2 {

    private final Password password;
    private final PasswordStrength passwordStrength;
    private final Search search;
    private final Home home;
    private final Highlights highlights;
    private final EventDetails eventDetails;
    private final UserWallet userWallet;

    public PrinotroV2(PrinotroClient client) {
        // Unlike the v1 services, only a Gson converter is added and no callback executor is set.
        // The base address comes from Host.V2 rather than Host.API.
        PrinotroV2Service service = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .client(new ClientBuilder(client).addRequestHeaders().build())
                .baseUrl(new URLBuilder(Host.V2, client.getEnvironment()).build())
                .build()
                .create(PrinotroV2Service.class);
        // The construction order carries no dependency, since each repository receives only the
        // service.
        password = new Password(service);
        passwordStrength = new PasswordStrength(service);
        search = new Search(service);
        home = new Home(service);
        highlights = new Highlights(service);
        eventDetails = new EventDetails(service);
        userWallet = new UserWallet(service);
    }

    /**
     * The getters never build anything; they return the fields set in the constructor.
     */
    public Password getPassword() { return password; }

    public PasswordStrength getPasswordStrength() { return passwordStrength; }

    public Search getSearch() { return search; }

    public Home getHome() { return home; }

    public Highlights getHighlights() { return highlights; }

    public EventDetails getEventDetails() { return eventDetails; }

    public UserWallet getUserWallet() { return userWallet; }
}
