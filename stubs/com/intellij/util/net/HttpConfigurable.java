// Stand-in for the IDE host's HTTP proxy settings (com.intellij platform): editConfigurable shows the
// proxy host and port in a modal JOptionPane and keeps them in the JVM's http.proxyHost/http.proxyPort properties.
package com.intellij.util.net;

import java.awt.GridLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class HttpConfigurable {

    public static boolean editConfigurable(JComponent parent) {
        JTextField host = new JTextField(System.getProperty("http.proxyHost", ""), 20);
        JTextField port = new JTextField(System.getProperty("http.proxyPort", ""), 6);
        JPanel panel = new JPanel(new GridLayout(2, 2));
        panel.add(new JLabel("Host:"));
        panel.add(host);
        panel.add(new JLabel("Port:"));
        panel.add(port);
        int choice = JOptionPane.showConfirmDialog(parent, panel, "HTTP Proxy", JOptionPane.OK_CANCEL_OPTION);
        if (choice != JOptionPane.OK_OPTION) {
            return false;
        }
        System.setProperty("http.proxyHost", host.getText().trim());
        System.setProperty("http.proxyPort", port.getText().trim());
        return true;
    }
}
