/*
 * Startup hook that builds a new program root node through the injected EntityFactory and installs
 * it as the dashboard's current program.
 */
package com.ur.program;

import gui.main.OnStartup;
import gui.polyscope.DashBoard;
import gui.program.EntityFactory;

import javax.inject.Inject;

public class CreateProgramOnStartup implements OnStartup {

    private EntityFactory factory;

    @Inject
    private CreateProgramOnStartup(EntityFactory factory) {
        this.factory = factory;
    }

    public void run() {
        DashBoard.setProgram(factory.createProgramRootNode());
    }

}
