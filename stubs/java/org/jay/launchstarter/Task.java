/* Stand-in for launchstarter (org.jay.launchstarter), which no registry serves: a start-up task run by TaskDispatcher. */
package org.jay.launchstarter;

public abstract class Task {
    public abstract void run();
}
