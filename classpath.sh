#!/usr/bin/env bash
# Prints the class path of the driver and the Spanner stand-in (target/classes and their Maven
# dependencies) and of the JDBC host sqlline from Maven Central, compiling and fetching first.
set -e
cd "$(dirname "$0")"
mvn -B -q compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt >&2
mvn -B -q dependency:get -Dartifact=sqlline:sqlline:1.12.0:jar:jar-with-dependencies >&2
echo "$PWD/target/classes:$(cat target/classpath.txt):$HOME/.m2/repository/sqlline/sqlline/1.12.0/sqlline-1.12.0-jar-with-dependencies.jar"
