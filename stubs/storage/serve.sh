#!/usr/bin/env bash
# Runs a command with the stand-in for the house-ad server (serve.py) up on 127.0.0.1:443, then
# stops it. Makes the server's certificate for storage.example, and a Java trust store holding it,
# in .cert/ when missing. The JVM finds the server through hosts (jdk.net.hosts.file in pom.xml).
set -u
here=$(cd "$(dirname "$0")" && pwd)
cert=$here/.cert
if [ ! -f "$cert/truststore.jks" ]; then
    mkdir -p "$cert"
    openssl req -x509 -newkey rsa:2048 -nodes -days 3650 -subj /CN=storage.example \
        -addext subjectAltName=DNS:storage.example -keyout "$cert/key.pem" -out "$cert/cert.pem" 2>/dev/null
    keytool -importcert -noprompt -alias storage -file "$cert/cert.pem" \
        -keystore "$cert/truststore.jks" -storepass changeit >/dev/null
fi
python3 "$here/serve.py" 2>/dev/null &
server=$!
for _ in $(seq 50); do
    (exec 3<>/dev/tcp/127.0.0.1/443) 2>/dev/null && break
    sleep 0.1
done
"$@"
status=$?
kill "$server"
exit $status
