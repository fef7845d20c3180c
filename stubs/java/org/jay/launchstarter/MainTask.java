/* Stand-in for launchstarter (org.jay.launchstarter), which no registry serves: a start-up task run on the main thread. */
package org.jay.launchstarter;

public abstract class MainTask extends Task {
}
