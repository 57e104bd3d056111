/*
 * Creates view models by reflection, passing the one stored Class to a public constructor that
 * takes a single Class argument, as HeaderViewModel and IconListViewModel declare.
 */
package com.valnelio.pawsket.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class ViewModelFactory implements ViewModelProvider.Factory {

    private Class<?> viewModelClass;

    public ViewModelFactory(Class<?> baseViewModelClass) {
        viewModelClass = baseViewModelClass;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        try {
            // A class without a public constructor taking a Class, or one whose constructor
            // throws, has its stack trace printed and then ends in IllegalArgumentException.
            Constructor<T> constructor = modelClass.getConstructor(Class.class);
            return constructor.newInstance(viewModelClass);
        } catch (NoSuchMethodException | IllegalAccessException | InstantiationException | InvocationTargetException e) {
            e.printStackTrace();
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
