/*
 * Runs the login screen in one fragment container: on first creation it adds an InitialFragment,
 * and showFragmentWithArguments replaces the container's fragment with an ArgumentFragment holding
 * the caller's bundle.
 */
package org.zenvevex.belrotro.login;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

import org.zenvevex.belrotro.login.fragment.ArgumentFragment;
import org.zenvevex.belrotro.login.fragment.InitialFragment;

public class LoginActivity extends AppCompatActivity {
    public void showFragmentWithArguments(Bundle bundle) {

        ArgumentFragment argumentFragment = new ArgumentFragment();

        argumentFragment.setArguments(bundle);

        FragmentManager fragmentManager = getSupportFragmentManager();

        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // Recording the replace on the back stack lets Back undo it and restore the previous
        // fragment.
        transaction.addToBackStack(null);

        transaction.replace(R.id.fragmentContainer, argumentFragment);

        transaction.commit();
    }

    @Override
public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // Skipped when recreated, since the fragment manager restores the existing fragments;
        // adding again would put a second InitialFragment in the container.
        if (savedInstanceState == null) {

            FragmentManager fragmentManager = getSupportFragmentManager();

            FragmentTransaction transaction = fragmentManager.beginTransaction();

            transaction.add(R.id.fragmentContainer, new InitialFragment());

            transaction.commit();
        }
        }

    }
