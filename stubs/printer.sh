#!/usr/bin/env bash
# Printer stand-in for IppUtil: starts Debian's ippeveprinter (an IPP Everywhere printer simulator)
# on localhost, port IPP_PORT (8631 by default), with its spool and key folders under
# IPP_STATE_DIR. Each step that is already done or running is skipped, so a second run is harmless.
set -eu
# ippeveprinter types a document sent as application/octet-stream by its first bytes and refuses one
# that it cannot recognize (plain text among them), so PostScript and PDF are listed as well.
port=${IPP_PORT:-8631}
state=${IPP_STATE_DIR:-/tmp/ippeveprinter-$port}
url="ipp://localhost:$port/ipp/print"

answers() { ipptool -q -T 3 "$url" get-printer-attributes.test >/dev/null 2>&1; }
# a live process (an ended one may linger a moment as a zombie)
running() { pgrep -r R,S,D "$@" >/dev/null; }

if ! command -v ippeveprinter >/dev/null || ! command -v avahi-daemon >/dev/null; then
  apt-get update -qq
  DEBIAN_FRONTEND=noninteractive apt-get install -y -qq --no-install-recommends cups-ipp-utils avahi-daemon >/dev/null
fi
answers && { echo "printer already answers at $url"; exit 0; }

# ippeveprinter needs avahi-daemon for DNS-SD, and avahi-daemon needs the system bus.
if ! running -x dbus-daemon; then
  mkdir -p /run/dbus && rm -f /run/dbus/pid && dbus-daemon --system --fork
fi
running -x avahi-daemon || avahi-daemon --daemonize --no-drop-root --no-chroot

if ! running -f "ippeveprinter .*-p $port "; then
  # job ids start again at 1, so the spooled files of an earlier printer go
  rm -rf "$state/spool" && mkdir -p "$state/spool" "$state/keys"
  nohup ippeveprinter -n localhost -p "$port" -k -d "$state/spool" -K "$state/keys" \
    -f application/octet-stream,text/plain,application/postscript,application/pdf "IppUtil Test Printer" >"$state/printer.log" 2>&1 &
fi
for _ in $(seq 1 60); do
  answers && { echo "printer answers at $url (spool $state/spool)"; exit 0; }
  sleep 0.5
done
echo "printer did not answer at $url; see $state/printer.log" >&2
exit 1
